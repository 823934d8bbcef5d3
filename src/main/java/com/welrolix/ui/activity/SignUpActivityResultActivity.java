package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.app.model.SignUpResultModule;
import com.welrolix.domain.bean.ActivityBean;
import com.solravia.android.activity.ActivityUtils;
import com.solravia.android.extends_ui.UiUtils;

/**
 * Sign-up result screen for the activity passed in the bundle under the "activity" key.
 */
public class SignUpActivityResultActivity extends BaseListActivity {
    private SignUpResultModule resultModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("报名结果");
        resultModule = new SignUpResultModule();
        resultModule.activity = (ActivityBean) ActivityUtils.getBundle().getSerializable("activity");
        // Binding happens after the module's activity is set, so the bound view has it from the
        // start.
        UiUtils.bind(resultModule, getContainer());
    }
}
