/*
 * Edits an attached photo or video. The "type" extra goes into the model's level field and picks
 * the title. The "image" extra goes into the model's title field before the model is attached to
 * the content frame. "完成" clicks go to AddNoteRightButtonListener.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.FeedbackPage;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

/**
 * 编辑图片或视频
 */
public class ActivityAddNoteModifyImageOrVideoActivity extends TitleRightButtonActivity {
    private FeedbackPage mediaModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mediaModel = new FeedbackPage();
        // getInt returns 0 for a missing key. Only type 2 gets the photo title, and any other
        // value, 0 included, is shown as a video.
        mediaModel.level = ActivityLauncher.getExtras().getInt("type");
        if (mediaModel.level == 2)
            setTitle("编辑照片");
        else
            setTitle("编辑视频");
        setRightText2("完成");
        setRightButtonListener(new AddNoteRightButtonListener(this));

        mediaModel.title = ActivityLauncher.getExtras().getString("image");
        DimenUtils.attachModel(mediaModel, getContentFrame());
    }
}
