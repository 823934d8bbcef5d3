/*
 * Row view for a text item in the result detail list. It shares the add-content panel and click
 * handling of the picture and video rows, but bind only shows the bean's text; it loads no image
 * and sets no row click. onClick either expands the add panel, or launches the word editor or a
 * media picker, reports the stored position through listener.onItemRefresh and collapses the
 * panel.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ui.activity.ActivityAddNoteAddOrModifyWordActivity;
import com.welrolix.ui.bean.ResultDetailItemBean;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.multi_media_picker.MultiMediaPickerActivity;

public class TextEditResultItemView extends ResultDetailItemView implements View.OnClickListener {
    private Context context3;
    private final View rootView;
    private final TextView textView;
    /**
     * The add-panel ids are the same in all three row layouts, so onClick can switch on one set of
     * ids.
     */
    private final View addContentLayout3, wordPicVidLayout3, addButtonLayout, addWordLayout3, addPictureLayout3, addVideoLayout3;
    private final View layout;

    public TextEditResultItemView(Context activity) {
        super(activity);
        context3 = activity;
        // Inflated without a parent, so the root's layout_ attributes are not applied here;
        // callers get this tree through getView.
        rootView = LayoutInflater.from(activity).inflate(R.layout.item_text_edit_result_detail, null);
        textView = (TextView) rootView.findViewById(R.id.text);
        layout = rootView.findViewById(R.id.layout);
        addContentLayout3 = rootView.findViewById(R.id.addContent1FL);
        wordPicVidLayout3 = rootView.findViewById(R.id.wordPicVid1LL);
        addButtonLayout = rootView.findViewById(R.id.addBtn1FL);
        // This view handles all four add controls itself in onClick.
        addButtonLayout.setOnClickListener(this);
        addWordLayout3 = rootView.findViewById(R.id.addWord1LL);
        addWordLayout3.setOnClickListener(this);
        addPictureLayout3 = rootView.findViewById(R.id.addPicture1LL);
        addPictureLayout3.setOnClickListener(this);
        addVideoLayout3 = rootView.findViewById(R.id.addVideo1LL);
        addVideoLayout3.setOnClickListener(this);
    }

    public interface TextEditActionListener {
        void onEditRequested(int position);
    }

    /**
     * Set on each bind that is not at position 0, and passed to onItemRefresh when an add choice
     * is tapped.
     */
    private int position;

    @Override
    public void bind(ResultDetailItemBean bean) {
        // Position 0 hides the content layout and leaves both the text and the stored position
        // unchanged.
        if (bean.getPosition() == 0) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            // Every bind collapses the add panel, so a reused row never shows the expanded choices
            // from another item.
            addContentLayout3.setVisibility(View.VISIBLE);
            wordPicVidLayout3.setVisibility(View.GONE);
            addButtonLayout.setVisibility(View.VISIBLE);
            position = bean.getPosition();
            // The text is replaced on each bind, so a reused row does not keep the previous item's
            // text.
            textView.setText(bean.getText());
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The add button swaps itself for the word, picture and video choices.
            case R.id.addBtn1FL:
                wordPicVidLayout3.setVisibility(View.VISIBLE);
                addButtonLayout.setVisibility(View.GONE);
                break;
            case R.id.addWord1LL:
                // Launches the word editor with request code 100; the picker cases below pass -1.
                ActivityLauncher.startActivity(ActivityAddNoteAddOrModifyWordActivity.class, 100, null);
                // The refresh is reported right after the launch call, not after the launched
                // screen returns. listener is inherited and must be set before any click.
                listener.onItemRefresh(position);
                wordPicVidLayout3.setVisibility(View.GONE);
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
                wordPicVidLayout3.setVisibility(View.GONE);
                addButtonLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.addVideo1LL:
                Bundle videoBundle = new Bundle();
                videoBundle.putInt("maxCount", 1);
                videoBundle.putInt("searchType", 2);
                ActivityLauncher.startActivity(MultiMediaPickerActivity.class, -1, videoBundle);
                listener.onItemRefresh(position);
                wordPicVidLayout3.setVisibility(View.GONE);
                addButtonLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
