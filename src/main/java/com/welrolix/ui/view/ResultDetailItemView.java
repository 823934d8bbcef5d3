/*
 * Builds and binds one row of an editable result-detail list holding text, image or video content.
 * It routes the row's add and edit taps to editing or media-picker activities. The hosting Context
 * must implement OnItemRefreshListener, because each tap that launches an activity also reports
 * the row position through it. bind chooses the layout by position and item type and starts image
 * sizing. For remote content that sizing finishes later in ImageLoadTarget or a video target,
 * which writes the measured size back into the item so a later bind can restore the height at
 * once.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ui.activity.ActivityAddNoteAddOrModifyWordActivity;
import com.welrolix.ui.bean.ResultDetailItemBean;
import com.welrolix.util.ScreenUtils;
import com.solravia.android.extends_ui.multi_media_picker.MultiMediaPickerActivity;

public class ResultDetailItemView implements View.OnClickListener {
    public OnItemRefreshListener listener;
    Context context;
    final FrameLayout contentLayout;
    final ImageView imageView;
    private final View videoPlayImage;
    private final View textLayout;
    private final TextView textView;
    private final View editTextView;
    private final View addContentLayout;
    private final View wordPicVidLayout;
    private final View firstGoneLayout;
    private final View addBtnLayout;
    private final View addWordLayout;
    private final View addPictureLayout;
    private final View addVideoLayout;
    private final View itemView;
    private ResultDetailItemBean item;
    /**
     * Set from the bound item only for positions other than 0, and passed to onItemRefresh by this
     * view and its click listeners.
     */
    int currentPosition;

    public ResultDetailItemView(Context context) {
        this.context = context;
        listener = (OnItemRefreshListener) context;
        // Inflated without a parent, so the row must be attached by whoever takes it from
        // getView().
        itemView = LayoutInflater.from(context).inflate(R.layout.item_edit_result_detail, null);

        textView = itemView.findViewById(R.id.text);
        editTextView = itemView.findViewById(R.id.edit_text);
        textLayout = itemView.findViewById(R.id.text_layout);
        firstGoneLayout = itemView.findViewById(R.id.first_gone_layout);

        contentLayout = itemView.findViewById(R.id.layout);
        imageView = itemView.findViewById(R.id.image);
        videoPlayImage = itemView.findViewById(R.id.video_play_image);
        addContentLayout = itemView.findViewById(R.id.addContent1FL);
        wordPicVidLayout = itemView.findViewById(R.id.wordPicVid1LL);
        addBtnLayout = itemView.findViewById(R.id.addBtn1FL);
        addWordLayout = itemView.findViewById(R.id.addWord1LL);
        addPictureLayout = itemView.findViewById(R.id.addPicture1LL);
        addVideoLayout = itemView.findViewById(R.id.addVideo1LL);

    }

    public void bind(ResultDetailItemBean item) {
        this.item = item;
        addWordLayout.setOnClickListener(this);
        addBtnLayout.setOnClickListener(this);
        addVideoLayout.setOnClickListener(this);
        addPictureLayout.setOnClickListener(this);
        // Position 0 only toggles the add controls. It skips the content switch, leaving
        // currentPosition and the content views as they were.
        if (item.getPosition() == 0) {
            firstGoneLayout.setVisibility(View.GONE);
            // Exactly one of two is shown, chosen by the item's flag: the expanded
            // word/picture/video bar or the single add button.
            if (item.is_show_edit_button()) {
                wordPicVidLayout.setVisibility(View.VISIBLE);
                addBtnLayout.setVisibility(View.GONE);
            } else {
                wordPicVidLayout.setVisibility(View.GONE);
                addBtnLayout.setVisibility(View.VISIBLE);
            }
        } else {
            firstGoneLayout.setVisibility(View.VISIBLE);
            // Reuses the height an earlier measurement stored in the item, so the row has a size
            // before an asynchronous load returns.
            contentLayout.getLayoutParams().height = item.getHeight();
            if (item.is_show_edit_button()) {
                wordPicVidLayout.setVisibility(View.VISIBLE);
                addBtnLayout.setVisibility(View.GONE);
            } else {
                wordPicVidLayout.setVisibility(View.GONE);
                addBtnLayout.setVisibility(View.VISIBLE);
            }
            currentPosition = item.getPosition();
            // Any type other than "1", "2" or "3" matches no case and leaves the visibility and
            // item click listener from the previous binding.
            switch (item.getType()) {
                case "1":
                    textLayout.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                    videoPlayImage.setVisibility(View.GONE);
                    textView.setText(item.getText());
                    editTextView.setOnClickListener(new TextEditClickListener(this, item));
                    textLayout.setOnClickListener(new TextLayoutClickListener(this, item));
                    break;
                case "2":
                    textLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    videoPlayImage.setVisibility(View.GONE);
                    if (item.is_from_drag()) {
                        // Dragged items hold a path relative to the upload host. The load is
                        // asynchronous, and ImageLoadTarget sizes the row when the bitmap arrives.
                        com.bumptech.glide.Glide.with(context).load("http://upload.cdn.example/" + item.getImage_url()).asBitmap().thumbnail(0.5f)
                                .into(new ImageLoadTarget(this, item));
                    } else {
                        // Local files are decoded synchronously on this thread. If decoding
                        // returns null, the row keeps its restored height and shows no new image.
                        Bitmap bitmap = BitmapFactory.decodeFile(item.getImage_url());
                        if (bitmap != null) {
                        int height = bitmap.getHeight();
                        int width = bitmap.getWidth();
                        int layoutWidth = ScreenUtils.getScreenWidth() - context.getResources().getDimensionPixelSize(R.dimen.element_margin_30dp);
                        // Height keeps the aspect ratio at full row width. For example, width 1080
                        // minus a 90 px margin gives 990, and an 800x600 bitmap gives 600*990/800
                        // = 742 after integer division.
                        int layoutHeight = height * layoutWidth / width;

                        contentLayout.getLayoutParams().height = layoutHeight;
                        imageView.setImageBitmap(bitmap);

                        item.setWidth(layoutWidth);
                        item.setHeight(layoutHeight);
                        }
                    }
                    itemView.setOnClickListener(new ImageClickListener(this, item));
                    break;
                case "3":
                    textLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    videoPlayImage.setVisibility(View.VISIBLE);
                    if (item.is_from_drag()) {
                        com.bumptech.glide.Glide.with(context).load("http://upload.cdn.example/" + item.getVideo_image()).asBitmap().thumbnail(0.5f)
                                .into(new VideoThumbLoadTarget(this, item));
                    } else {
                        // Non-dragged videos are loaded from their own video address, and
                        // VideoUrlLoadTarget saves a thumbnail if the item has none.
                        com.bumptech.glide.Glide.with(context).load(item.getVideo_url()).asBitmap().thumbnail(0.5f)
                                .into(new VideoUrlLoadTarget(this, item));
                    }
                    itemView.setOnClickListener(new VideoClickListener2(this, item));
                    break;
            }
        }
    }

    public View getView() {
        return itemView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addWord1LL:
                // Uses request code 100 with no extras, unlike 104 for editing existing text. The
                // add bar then collapses and the item flag is cleared, so a rebind shows the same
                // state.
                com.solravia.android.extends_ui.activity.ActivityLauncher.startActivity(ActivityAddNoteAddOrModifyWordActivity.class, 100, null);
                listener.onItemRefresh(currentPosition);
                wordPicVidLayout.setVisibility(View.GONE);
                addBtnLayout.setVisibility(View.VISIBLE);
                item.setIs_show_edit_button(false);
                break;
            case R.id.addBtn1FL:
                // Only expands the add bar; no activity starts and the listener is not notified.
                wordPicVidLayout.setVisibility(View.VISIBLE);
                addBtnLayout.setVisibility(View.GONE);
                item.setIs_show_edit_button(true);
                break;
            case R.id.addPicture1LL: {
                Bundle bundle = new Bundle();
                // The two picker launches differ only in searchType: 1 here and 2 in the video
                // branch. maxCount limits either pick to one item.
                bundle.putInt("searchType", 1);
                bundle.putInt("maxCount", 1);
                com.solravia.android.extends_ui.activity.ActivityLauncher.startActivity(MultiMediaPickerActivity.class, -1, bundle);
                listener.onItemRefresh(currentPosition);
                wordPicVidLayout.setVisibility(View.GONE);
                addBtnLayout.setVisibility(View.VISIBLE);
                item.setIs_show_edit_button(false);
            }
                break;
            case R.id.addVideo1LL: {
                Bundle bundle = new Bundle();
                bundle.putInt("searchType", 2);
                bundle.putInt("maxCount", 1);
                com.solravia.android.extends_ui.activity.ActivityLauncher.startActivity(MultiMediaPickerActivity.class, -1, bundle);
                listener.onItemRefresh(currentPosition);
                wordPicVidLayout.setVisibility(View.GONE);
                addBtnLayout.setVisibility(View.VISIBLE);
                item.setIs_show_edit_button(false);
                break;
            }

        }
    }

    public interface OnItemRefreshListener {
        /**
         * Receives the position of the row whose tap just launched an activity.
         */
        void onItemRefresh(int position);
    }
}
