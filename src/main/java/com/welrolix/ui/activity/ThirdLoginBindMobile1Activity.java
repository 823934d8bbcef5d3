/*
 * Opens the phone-binding screen after a third-party login: a LoginPage receives the RegisterExtra
 * passed under "thirdRegistInfo" in the launcher extras and is then attached into the content
 * frame.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.LoginPage;
import com.welrolix.model2.AccountApi.RegisterExtra;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

public class ThirdLoginBindMobile1Activity extends TitleContentActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("绑定手机");
        LoginPage loginPage = new LoginPage();
        loginPage.userInfo = (RegisterExtra) ActivityLauncher.getExtras().getSerializable("thirdRegistInfo");
        DimenUtils.attachModel(loginPage, getContentFrame());
    }
}
