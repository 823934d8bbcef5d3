/*
 * Opens the sign-up result screen: it sets the title, builds a SignUpResultModule, gives it the
 * ActivityBean from the launch extras and attaches it to the content frame.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.app.model.SignUpResultModule;
import com.welrolix.domain.bean.ActivityBean;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.DimenUtils;

public class SignUpActivityResultActivity extends TitleContentActivity {
    private SignUpResultModule resultModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("报名结果");
        resultModule = new SignUpResultModule();
        // The extra must be a Serializable ActivityBean stored under "activity". Any other type
        // throws ClassCastException.
        resultModule.activity = (ActivityBean) ActivityLauncher.getExtras().getSerializable("activity");
        DimenUtils.attachModel(resultModule, getContentFrame());
    }
}
