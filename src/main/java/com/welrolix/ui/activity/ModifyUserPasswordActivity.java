/*
 * Password-change screen built from a VerifyCodeModel. DimenUtils creates the matching
 * ModifyUserPasswordView and attaches it to the content frame of the title layout, and then the
 * title is set.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.VerifyCodeModel;
import com.welrolix.ui.view.ModifyUserPasswordView;
import com.solravia.android.extends_ui.DimenUtils;

public class ModifyUserPasswordActivity extends TitleContentActivity {
    private VerifyCodeModel passwordModel;
    private ModifyUserPasswordView passwordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent(savedInstanceState);
        initTitle(savedInstanceState);
    }

    private void initContent(Bundle savedInstanceState) {
        passwordModel = new VerifyCodeModel();
        // The cast assumes the view DimenUtils creates for this model is a ModifyUserPasswordView;
        // any other view type throws ClassCastException here.
        passwordView = (ModifyUserPasswordView) DimenUtils.createView(passwordModel);
        DimenUtils.attachView(passwordView, getContentFrame(), true);
    }

    private void initTitle(Bundle savedInstanceState) {
        setTitle("修改密码");
    }
}
