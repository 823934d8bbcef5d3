/*
 * Opens the image editing activity for an image row with request code 105, then reports the row's
 * position to the host listener.
 */
package com.welrolix.ui.view;

import android.os.Bundle;
import android.view.View;

import com.welrolix.ui.activity.ActivityAddNoteModifyImageOrVideoActivity;
import com.welrolix.ui.bean.ResultDetailItemBean;

class ImageClickListener implements View.OnClickListener {
    final ResultDetailItemView owner;
    final ResultDetailItemBean item;
    ImageClickListener(ResultDetailItemView owner, ResultDetailItemBean item) {
        super();
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Type 2 matches the item type "2" that bind uses for images. Dragged items get the upload
        // host prefixed to their relative path; local paths pass unchanged.
        bundle.putInt("type", 2);
        if (item.is_from_drag()) {
            // 网络传来来源
            bundle.putString("image", "http://upload.cdn.example/" + item.getImage_url());
        } else {
            bundle.putString("image", item.getImage_url());
        }
        com.solravia.android.extends_ui.activity.ActivityLauncher.startActivity(ActivityAddNoteModifyImageOrVideoActivity.class, 105, bundle);
        owner.listener.onItemRefresh(owner.currentPosition);
    }
}
