/*
 * Opens the volunteer information form, passing the optional useFor value from the launch extras
 * into VolunteerApplyPage before attaching the page's view to the content frame.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.VolunteerApplyPage;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

/**
 * 志愿者信息补充
 */

public class VolunteerCompleteInfoActivity extends TitleContentActivity {
    private VolunteerApplyPage applyPage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("志愿者信息补充");
        applyPage=new VolunteerApplyPage();
        // Without launch extras, type keeps its default value.
        if (ActivityLauncher.getExtras() != null) {
            applyPage.type = ActivityLauncher.getExtras().getInt("useFor");
        }
        DimenUtils.attachModel(applyPage,getContentFrame());
    }
}
