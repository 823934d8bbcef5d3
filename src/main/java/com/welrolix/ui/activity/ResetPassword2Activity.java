/*
 * Shows the reset-password form for a mobile number. The number comes from ActivityLauncher's
 * extras and is set on a ResetPasswordPage before it is attached to the content frame. onResume
 * and onPause report the page to MobclickAgent analytics.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.ResetPasswordPage;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

import com.umeng.analytics.MobclickAgent;

/**
 * 重设密码
 */
public class ResetPassword2Activity extends TitleContentActivity {
    private ResetPasswordPage resetRequest;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("重设密码");
        resetRequest = new ResetPasswordPage();
        // mobile is assigned before attachModel, so the page already has it when it is attached.
        resetRequest.mobile = ActivityLauncher.getExtras().getString("mobile");
        DimenUtils.attachModel(resetRequest, getContentFrame());
    }

    @Override public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
