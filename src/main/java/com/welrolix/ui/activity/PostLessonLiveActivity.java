/*
 * Shows the form for starting a live broadcast. onCreate creates a LiveCreateModel, copies the
 * pgs_id extra from ActivityLauncher into it, and passes it with the content frame to
 * DimenUtils.attachModel for display.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.LiveCreateModel;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

/**
 * 发起直播
 */
public class PostLessonLiveActivity extends TitleContentActivity {

    private LiveCreateModel liveRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("发起直播");

        liveRequest = new LiveCreateModel();
        liveRequest.pgsId = ActivityLauncher.getExtras().getString("pgs_id");
        DimenUtils.attachModel(liveRequest, getContentFrame());
    }

}
