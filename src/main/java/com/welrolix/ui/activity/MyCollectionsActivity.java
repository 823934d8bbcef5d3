/*
 * Shows the user's collections. onCreate builds a CollectionsModel, copies the optional "useFor"
 * extra into it and attaches the model to the content frame. onResume and onPause report the
 * screen to Umeng analytics.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.app.model.CollectionsModel;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.DimenUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的收藏
 */
public class MyCollectionsActivity extends TitleContentActivity {
    private CollectionsModel adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的收藏");
        Bundle bundle = ActivityLauncher.getExtras();
        adapter = new CollectionsModel();
        if (bundle!=null){
            // Without extras, useFor keeps the model's own value.
            adapter.useFor =bundle.getString("useFor");
        }
        DimenUtils.attachModel(adapter, getContentFrame());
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
