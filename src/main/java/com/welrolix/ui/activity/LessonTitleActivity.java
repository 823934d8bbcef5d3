/*
 * Shows the text passed in the content extra in a LessonTitleView under a title bar with a white
 * right button, and tapping that button calls submit on the view.
 */
package com.welrolix.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.welrolix.page.StringDetailPageModel;
import com.welrolix.ui.view.LessonTitleView;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

public class LessonTitleActivity extends TitleRightButtonActivity implements TitleRightButtonActivity.RightButtonListener {
    private StringDetailPageModel titleData;
    private LessonTitleView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("");
        setRightText2("");
        setRightTextColor2(Color.WHITE);
        setRightButtonListener(this);

        titleData = new StringDetailPageModel();
        // The text is set on titleData before bindView, so the view is bound with the incoming
        // content.
        titleData.text = ActivityLauncher.getExtras().getString("content");
        titleView = (LessonTitleView) DimenUtils.bindView(titleView, titleData, getContentFrame());
    }

    @Override
    public void onRightButtonClick(View v) {
        titleView.submit();
    }
}
