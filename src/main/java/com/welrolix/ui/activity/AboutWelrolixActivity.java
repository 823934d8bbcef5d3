/*
 * Shows the about screen. onCreate lets the base activity set up first, then creates a CouponPage
 * model and hands it to DimenUtils.attachModel together with the content frame, and finally sets
 * the title.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.CouponPage;
import com.welrolix.ui.view.AboutWelrolixView;
import com.solravia.android.extends_ui.DimenUtils;

public class AboutWelrolixActivity extends TitleContentActivity {
    // ================================================== Model变量 ==================================================
    private CouponPage aboutModel;
    // ================================================== View变量 ==================================================
    private AboutWelrolixView aboutView;

    // ================================================== 生命周期 ==================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the content frame comes from an activity that the base
        // class has already created.
        initModel(savedInstanceState);
        // savedInstanceState is passed in here, but initTitle never reads it.
        initTitle(savedInstanceState);
    }

    // ================================================== 初始化方法 ==================================================
    private void initModel(Bundle savedInstanceState) {
        aboutModel = new CouponPage();
        DimenUtils.attachModel(aboutModel, getContentFrame());
    }

    private void initTitle(Bundle savedInstanceState) {
        setTitle("关于安否");
    }
}
