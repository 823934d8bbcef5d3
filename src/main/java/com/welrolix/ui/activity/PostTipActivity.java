/*
 * Shows a feedback form with a confirm button in the title bar. initForm creates a
 * FeedbackSubmitModel, gets its view from DimenUtils (cast to PostTipView) and attaches that view
 * to the content frame. initTitleAndButton then sets the title, sets the right-hand button text,
 * and installs a PostTipRightButtonListener that holds this activity.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.FeedbackSubmitModel;
import com.welrolix.ui.view.PostTipView;
import com.solravia.android.extends_ui.DimenUtils;

/**
 * 反馈信息
 */
public class PostTipActivity extends TitleRightButtonActivity {

    private FeedbackSubmitModel tipRequest;

    PostTipView tipFormView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initForm(savedInstanceState);
        initTitleAndButton(savedInstanceState);
    }

    private void initForm(Bundle savedInstanceState) {
        tipRequest = new FeedbackSubmitModel();
        tipFormView = (PostTipView) DimenUtils.createView(tipRequest);
        DimenUtils.attachView(tipFormView, getContentFrame(), true);
    }

    private void initTitleAndButton(Bundle savedInstanceState) {
        setTitle("反馈信息");
        setRightText2("确定");
        setRightButtonListener(new PostTipRightButtonListener(this));
    }
}
