/*
 * A bottom sheet offering three choices: picture, video or cancel. The picture and video taps both
 * go through openPicker, which closes the current dialog and starts the multimedia picker with a
 * search type and a maximum count. Cancel only closes the dialog.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.welrolix.R;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.dialog.Dialogs;
import com.solravia.android.extends_ui.multi_media_picker.MultiMediaPickerActivity;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewClick;

/**
 * 底部弹层：选择添加图片(最多9张)或视频(1个)，结果以MultiMediaPickerActivity.PickResultEvent发出
 */
@Layout(id = R.layout.view_pick_media_type)
public class HomeView extends BaseView {

    public HomeView(Context context) {
        super(context);
    }

    public HomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @ViewClick(ids = R.id.pickPictureTV)
    private void onPickPictureClick(View v) {
        // Pictures use type 1 with up to 9 items. The video tap below uses type 2 with a single
        // item.
        openPicker(1, 9);
    }

    @ViewClick(ids = R.id.pickVideoTV)
    private void onPickVideoClick(View v) {
        openPicker(2, 1);
    }

    @ViewClick(ids = R.id.cancelTV)
    private void onCancelClick(View v) {
        Dialogs.dismissDialog();
    }

    /** type 1 为图片，2 为视频 */
    private void openPicker(int type, int maxCount) {
        // The sheet is dismissed first, so it is no longer showing once the picker screen opens.
        Dialogs.dismissDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(MultiMediaPickerActivity.EXTRA_SEARCH_TYPE, type);
        bundle.putInt(MultiMediaPickerActivity.EXTRA_MAX_COUNT, maxCount);
        ActivityLauncher.startActivity(MultiMediaPickerActivity.class, -1, bundle);
    }
}
