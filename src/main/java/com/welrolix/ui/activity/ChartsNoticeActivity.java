/*
 * Displays the ranking-rules layout, shows the action bar when one exists, and sets the title. It
 * has no other behaviour.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.R;

/**
 * 安否排行榜规则说明
 */
public class ChartsNoticeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charts_notice);
        if (getActionBar() != null) {
            getActionBar().show();//显示actionbar
        }
        setTitle("安否排行榜规则说明");
    }
}
