/*
 * A role-choice sheet. Both rows share one handler that copies model.type into a "useFor" extra
 * and starts the producer or volunteer info screen, depending on which row was tapped. setData
 * must supply the SwitchModeModel before any tap. returnRole finishes the current activity
 * instead.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.welrolix.R;
import com.welrolix.page.SwitchModeModel;
import com.welrolix.ui.activity.ProducerCompleteInfoActivity;
import com.welrolix.ui.activity.VolunteerCompleteInfoActivity;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewClick;

/**
 * 选择要申请的身份：生产者或志愿者，打开对应的资料补充界面，useFor原样传过去
 */
@Layout(id = R.layout.view_pick_role)
public class PickRoleView extends BaseView {
    private SwitchModeModel model;

    public PickRoleView(Context context) {
        super(context);
    }

    public PickRoleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(Object data) {
        model = (SwitchModeModel) data;
    }

    @ViewClick(ids = {R.id.pickProducerLL, R.id.pickVolunteerLL})
    private void onRoleClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("useFor", model.type);
        // Any row other than the producer row opens the volunteer screen. Nothing here closes this
        // view after the launch.
        ActivityLauncher.startActivity(v.getId() == R.id.pickProducerLL ? ProducerCompleteInfoActivity.class : VolunteerCompleteInfoActivity.class, -1, bundle);
    }

    /**
     * 不选身份直接返回
     */
    public void returnRole() {
        ActivityLauncher.finishActivity();
    }
}
