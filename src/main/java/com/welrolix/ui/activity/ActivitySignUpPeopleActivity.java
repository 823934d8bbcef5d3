/*
 * Lists the people taking part in one activity. It creates a SignUpPeopleModel, sets its
 * activityId from the launcher's "activityId" extra and attaches the model to the content frame,
 * which then shows the participants.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.domain.model.SignUpPeopleModel;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.DimenUtils;

/**
 * 参与人员
 */
public class ActivitySignUpPeopleActivity extends TitleContentActivity {
    private SignUpPeopleModel signUpModel;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("参与人员");
        signUpModel = new SignUpPeopleModel();
        signUpModel.activityId = ActivityLauncher.getExtras().getString("activityId");
        DimenUtils.attachModel(signUpModel, getContentFrame());
    }
}
