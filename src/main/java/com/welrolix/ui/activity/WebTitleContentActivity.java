/*
 * Shows a titled page inside the title-content layout: onCreate reads title and url from
 * ActivityLauncher's extras into a ValuePage, sets the title, and hands the page to
 * DimenUtils.attachModel with the content frame; onResume and onPause report the session to Umeng
 * analytics.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.ValuePage;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.umeng.analytics.MobclickAgent;

public class WebTitleContentActivity extends TitleContentActivity {
    private ValuePage pageInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pageInfo = new ValuePage();
        pageInfo.second = ActivityLauncher.getExtras().getString("title");
        pageInfo.first = ActivityLauncher.getExtras().getString("url");
        // 设置标题
        setTitle(pageInfo.second);
        // 在内容区域显示页面
        DimenUtils.attachModel(pageInfo, getContentFrame());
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
