/*
 * Shows the settings screen by attaching a new AppSettingsPage to the content frame below the
 * title, and reports resume and pause to Umeng analytics.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.AppSettingsPage;
import com.solravia.android.extends_ui.DimenUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置页面：内容是SettingsPage2对应的SettingView
 */
public class SettingActivity extends TitleContentActivity {
    private AppSettingsPage settingsPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("设置");
        // A new page model is made on each onCreate, so a recreated activity starts from a fresh
        // model.
        settingsPage = new AppSettingsPage();
        DimenUtils.attachModel(settingsPage, getContentFrame());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
