/*
 * A role picker titled 选择身份. A PickRoleView built from a SwitchModeModel fills the content frame.
 * The right button shows a more icon handled by PickRoleRightButtonListener, and the back key is
 * routed to the view's returnRole.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.R;
import com.welrolix.page.SwitchModeModel;
import com.welrolix.ui.view.PickRoleView;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

/**
 * 选择角色Activity
 */

public class PickRoleActivity extends TitleRightButtonActivity {
    private PickRoleView roleView;
    private SwitchModeModel switchModeModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择身份");
        setRightImage2(R.drawable.register_icon_more_nor);
        setRightButtonListener(new PickRoleRightButtonListener(this));
        switchModeModel = new SwitchModeModel();
        // Without extras, type keeps the model's default; with extras but no useFor key, getInt
        // gives 0.
        if (ActivityLauncher.getExtras() != null) {
            switchModeModel.type = ActivityLauncher.getExtras().getInt("useFor");
        }
        roleView = (PickRoleView) DimenUtils.createView(switchModeModel);
        DimenUtils.attachView(roleView, getContentFrame(), true);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling; super is not called, so finishing is left to
        // returnRole.
        roleView.returnRole();
    }

}
