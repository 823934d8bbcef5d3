/*
 * Shows the password reset entry screen. A StringInputModel is attached to the content frame under
 * the title, and Umeng session tracking is paired with the activity's resume and pause.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.StringInputModel;
import com.solravia.android.extends_ui.DimenUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 找回密码：输入手机号获取验证码，成功后进入重设密码
 */
public class ResetPassword1Activity extends TitleContentActivity {
    private StringInputModel inputModel;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("找回密码");
        inputModel = new StringInputModel();
        DimenUtils.attachModel(inputModel, getContentFrame());
    }

    @Override public void onResume() {
        super.onResume();
        // Each onResume call is matched by the onPause call below, so Umeng can time the page.
        MobclickAgent.onResume(this);
    }

    @Override public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
