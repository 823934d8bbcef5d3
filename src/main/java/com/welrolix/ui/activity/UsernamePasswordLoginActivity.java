/*
 * Hosts the username and password login page inside TitleContentActivity's content frame. It
 * passes activity results on to ShareManager and reports resume and pause to MobclickAgent
 * analytics.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.welrolix.ShareManager;
import com.welrolix.page.UsernamePasswordLoginPage;
import com.solravia.android.extends_ui.DimenUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 账号密码登录页面：内容是LoginPage2对应的UsernamePasswordLoginView，第三方登录的结果交给ShareManager
 */
public class UsernamePasswordLoginActivity extends TitleContentActivity {
    /**
     * Kept in a field so the page object lives as long as the activity.
     */
    private UsernamePasswordLoginPage loginPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("登录");
        loginPage = new UsernamePasswordLoginPage();
        DimenUtils.attachModel(loginPage, getContentFrame());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees the result first; ShareManager then gets every result, whatever its
        // request code.
        super.onActivityResult(requestCode, resultCode, data);
        // QQ、微信、微博授权登录的结果
        ShareManager.getInstance(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call below so the analytics session for this screen is opened
        // and closed.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
