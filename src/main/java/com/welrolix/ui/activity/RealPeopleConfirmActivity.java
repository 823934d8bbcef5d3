/*
 * Shows a screen titled with the legal-person information, whose content frame is filled by
 * attaching a new ImageCropModel through DimenUtils.attachModel after the title is set.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.ImageCropModel;
import com.solravia.android.extends_ui.DimenUtils;

/**
 * 法人信息认证页面
 */
public class RealPeopleConfirmActivity extends TitleContentActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("法人信息");
        DimenUtils.attachModel(new ImageCropModel(), getContentFrame());
    }

}
