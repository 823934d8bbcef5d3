/*
 * Shows the header-picture upload screen. The headUrl extra is stored on an
 * UploadHeaderPictureModel, and the view built from that model becomes the whole content view.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.UploadHeaderPictureModel;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

/**
 * 选择头像
 */

public class PickHeadImageActivity extends BaseActivity {
    private UploadHeaderPictureModel uploadModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uploadModel = new UploadHeaderPictureModel();
        // Filled before createView, so the model already carries the URL when its view is built.
        uploadModel.headerUrl = ActivityLauncher.getExtras().getString("headUrl");
        setContentView(DimenUtils.createView(uploadModel));
    }
}
