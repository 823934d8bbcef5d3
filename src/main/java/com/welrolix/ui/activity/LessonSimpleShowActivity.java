/*
 * Shows the text passed in the content extra in a LessonSimpleShowView under a title bar with a
 * white right button, and tapping that button calls submit on the view.
 */
package com.welrolix.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.welrolix.page.StringPageModel;
import com.welrolix.ui.view.LessonSimpleShowView;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

public class LessonSimpleShowActivity extends TitleRightButtonActivity implements TitleRightButtonActivity.RightButtonListener {
    private StringPageModel contentData;
    private LessonSimpleShowView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("");
        setRightText2("");
        setRightTextColor2(Color.WHITE);
        setRightButtonListener(this);
        contentData = new StringPageModel();
        // The text is set on contentData before bindView, so the view is bound with the incoming
        // content.
        contentData.text = ActivityLauncher.getExtras().getString("content");
        contentView = (LessonSimpleShowView) DimenUtils.bindView(contentView, contentData, getContentFrame());
    }

    @Override
    public void onRightButtonClick(View v) {
        contentView.submit();
    }
}
