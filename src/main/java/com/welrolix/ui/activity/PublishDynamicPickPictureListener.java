/*
 * Opens the multi-media picker from the publish screen's popup, then closes that popup.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.multi_media_picker.MultiMediaPickerActivity;

/**
 * 选取图片
 */
class PublishDynamicPickPictureListener implements View.OnClickListener {
    final PublishDynamicActivity activity;

    PublishDynamicPickPictureListener(PublishDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bundle extras = new Bundle();
        // The picker gets searchType 1 and a maximum of 3 items. That matches the picture grid,
        // which holds no more than three cells.
        extras.putInt("searchType", 1);
        extras.putInt("maxCount", 3);
        ActivityLauncher.startActivity(MultiMediaPickerActivity.class, -1, extras);
        // 销毁增加按钮
        if (activity.popWindow != null) {
            activity.popWindow.dismiss();
        }
    }
}
