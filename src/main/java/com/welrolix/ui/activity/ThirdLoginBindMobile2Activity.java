/*
 * Second step of binding a phone after a third-party login: a BindMobileRegisterPage gets the
 * "mobile" number and the RegisterExtra from the launcher extras and is then attached into the
 * content frame. Both fields are set before attachModel runs, so the page already holds them when
 * it is attached.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.BindMobileRegisterPage;
import com.welrolix.model2.AccountApi.RegisterExtra;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

public class ThirdLoginBindMobile2Activity extends TitleContentActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("绑定手机");
        BindMobileRegisterPage registPage = new BindMobileRegisterPage();
        registPage.phone = ActivityLauncher.getExtras().getString("mobile");
        registPage.userInfo = (RegisterExtra) ActivityLauncher.getExtras().getSerializable("thirdRegistInfo");
        DimenUtils.attachModel(registPage, getContentFrame());
    }
}
