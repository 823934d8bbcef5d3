/*
 * Row view for a picture item in the result detail list. The constructor inflates the row layout,
 * finds the content frame, the image view and the add-content controls, and registers this view as
 * the click handler for the four add controls. bind hides the content at position 0. Otherwise it
 * resets the add panel, applies the bean's stored height and, for type "2", loads the image
 * through Glide into a PicEditImageTarget and sets a row click that opens the image. onClick
 * either expands the add panel, or launches an editor or picker, reports the position through
 * listener.onItemRefresh and collapses the panel again.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welrolix.R;
import com.welrolix.ui.activity.ActivityAddNoteAddOrModifyWordActivity;
import com.welrolix.ui.bean.ResultDetailItemBean;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.multi_media_picker.MultiMediaPickerActivity;

public class PicEditResultItemView extends ResultDetailItemView implements View.OnClickListener {
    /**
     * These fields are package-visible because PicEditImageTarget and PicEditClickListener read
     * them.
     */
    Context context2;
    private final View rootView;
    final FrameLayout contentLayout2;
    final ImageView imageView2;
    private final View addContentLayout2, wordPicVidLayout2, addButtonLayout, addWordLayout2, addPictureLayout2, addVideoLayout2;
    private int position;
    private PicEditImageTarget imageTarget2;

    public PicEditResultItemView(Context activity) {
        super(activity);
        context2 = activity;
        // Inflated without a parent, so the root's layout_ attributes are not applied here;
        // callers get this tree through getView.
        rootView = LayoutInflater.from(activity).inflate(R.layout.item_pic_edit_result_detail, null);
        contentLayout2 = (FrameLayout) rootView.findViewById(R.id.layout);
        imageView2 = (ImageView) rootView.findViewById(R.id.image);
        addContentLayout2 = rootView.findViewById(R.id.addContent1FL);
        wordPicVidLayout2 = rootView.findViewById(R.id.wordPicVid1LL);
        addButtonLayout = rootView.findViewById(R.id.addBtn1FL);
        addButtonLayout.setOnClickListener(this);
        addWordLayout2 = rootView.findViewById(R.id.addWord1LL);
        addWordLayout2.setOnClickListener(this);
        addPictureLayout2 = rootView.findViewById(R.id.addPicture1LL);
        addPictureLayout2.setOnClickListener(this);
        addVideoLayout2 = rootView.findViewById(R.id.addVideo1LL);
        addVideoLayout2.setOnClickListener(this);
    }

    public interface PicEditActionListener {
        void onEditRequested(int position);
    }

    @Override
    public void bind(ResultDetailItemBean bean) {
        // A recycled row may still have an earlier load in flight. Clearing it first stops an old
        // bitmap from landing on the new bean's row.
        if (imageTarget2 != null) {
            com.bumptech.glide.Glide.clear(imageTarget2);
            imageTarget2 = null;
        }
        // Position 0 only hides the frame. The position field and the row click listener keep
        // whatever an earlier bind set.
        if (bean.getPosition() == 0) {
            contentLayout2.setVisibility(View.GONE);
        } else {
            contentLayout2.setVisibility(View.VISIBLE);
            // The bean's height is whatever PicEditImageTarget stored on an earlier load, so a
            // reused row takes its final size before the bitmap arrives.
            contentLayout2.getLayoutParams().height = bean.getHeight();
            // Every bind collapses the add panel: the add content area and add button are visible,
            // and the word/picture/video choices are hidden.
            addContentLayout2.setVisibility(View.VISIBLE);
            wordPicVidLayout2.setVisibility(View.GONE);
            addButtonLayout.setVisibility(View.VISIBLE);

            position = bean.getPosition();
            // Only type "2" loads an image and gets a row click; any other type leaves the visible
            // frame empty.
            switch (bean.getType()) {
                case "2":
                    contentLayout2.setVisibility(View.VISIBLE);
                    // Glide's into returns the target passed in, so imageTarget2 keeps a handle
                    // that the next bind can clear.
                    imageTarget2 = com.bumptech.glide.Glide.with(context2)
                            .load(bean.getImage_url())
                            .asBitmap()
                            .into(new PicEditImageTarget(this, bean));
                    // A new listener is created on each bind so the click opens the current bean's
                    // image.
                    rootView.setOnClickListener(new PicEditClickListener(this, bean));
                    break;
            }
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The add button swaps itself for the three choices.
            case R.id.addBtn1FL:
                wordPicVidLayout2.setVisibility(View.VISIBLE);
                addButtonLayout.setVisibility(View.GONE);
                break;
            case R.id.addWord1LL:
                // Launches the word editor with request code 100; the picker cases below pass -1.
                ActivityLauncher.startActivity(ActivityAddNoteAddOrModifyWordActivity.class, 100, null);
                // The refresh is reported right after the launch call, not after the launched
                // screen returns. listener is inherited and must be set before any click.
                listener.onItemRefresh(position);
                wordPicVidLayout2.setVisibility(View.GONE);
                addButtonLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.addPicture1LL:
                Bundle bundle = new Bundle();
                // Picture choice: at most one item, searchType 1. The video case passes searchType
                // 2.
                bundle.putInt("maxCount", 1);
                bundle.putInt("searchType", 1);
                ActivityLauncher.startActivity(MultiMediaPickerActivity.class, -1, bundle);
                listener.onItemRefresh(position);
                wordPicVidLayout2.setVisibility(View.GONE);
                addButtonLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.addVideo1LL:
                Bundle videoBundle = new Bundle();
                videoBundle.putInt("maxCount", 1);
                videoBundle.putInt("searchType", 2);
                ActivityLauncher.startActivity(MultiMediaPickerActivity.class, -1, videoBundle);
                listener.onItemRefresh(position);
                wordPicVidLayout2.setVisibility(View.GONE);
                addButtonLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
