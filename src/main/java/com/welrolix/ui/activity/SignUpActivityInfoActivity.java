/*
 * Opens the sign-up form screen: it sets the title, builds a SignUpInfoModule, gives it the
 * ActivityBean from the launch extras and attaches it to the content frame.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.app.model.SignUpInfoModule;
import com.welrolix.domain.bean.ActivityBean;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.DimenUtils;

public class SignUpActivityInfoActivity extends TitleContentActivity {
    private SignUpInfoModule infoModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("报名信息填写");
        infoModule = new SignUpInfoModule();
        // The extra must be a Serializable ActivityBean stored under "activity". Any other type
        // throws ClassCastException.
        infoModule.activity = (ActivityBean) ActivityLauncher.getExtras().getSerializable("activity");
        DimenUtils.attachModel(infoModule, getContentFrame());
    }
}
