/*
 * Lists all certification notes of one activity. It creates a NotesModel, copies the launcher's
 * "activityId" extra into it before attaching the model to the content frame, and leaves the
 * loading and display to that model.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.domain.model.NotesModel;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.DimenUtils;

/**
 * 全部认证笔记
 */
public class ActivityNotesActivity extends TitleContentActivity {
    private NotesModel notesModel;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("全部认证笔记");
        notesModel = new NotesModel();
        notesModel.activityId = ActivityLauncher.getExtras().getString("activityId");
        DimenUtils.attachModel(notesModel, getContentFrame());
    }
}
