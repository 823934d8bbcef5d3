package com.welrolix.ui.view;

import android.os.Bundle;
import android.view.View;

import com.welrolix.ui.activity.ActivityAddNoteModifyImageOrVideoActivity;
import com.welrolix.ui.bean.ResultDetailItemBean;

class VideoClickListener2 implements View.OnClickListener {
    final ResultDetailItemView owner;
    final ResultDetailItemBean item;

    VideoClickListener2(ResultDetailItemView owner, ResultDetailItemBean item) {
        super();
        this.owner = owner;
        this.item = item;
    }

    /**
     * Sends type 3, matching item type "3", with request code 106. The video address goes under
     * the "image" key, with the upload host prefix only for dragged items, as in the image listener.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        bundle.putString("image", (item.is_from_drag() ? "http://upload.cdn.example/" : "") + item.getVideo_url());
        com.solravia.android.extends_ui.activity.ActivityLauncher.startActivity(ActivityAddNoteModifyImageOrVideoActivity.class, 106, bundle);
        owner.listener.onItemRefresh(owner.currentPosition);
    }
}
