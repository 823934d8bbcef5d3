/*
 * Hosts the note-publishing form for one activity. onCreate builds a PublishNoteModel carrying the
 * ActivityBean passed in the launcher's "activity" extra, creates the form view from that model
 * and attaches it to the content container. The form reports readiness through
 * onRightButtonEnabledChanged, which recolours the "发布" button. Tapping that button calls the
 * form's submit.
 */
package com.welrolix.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.welrolix.data.entity.ActivityBean;
import com.welrolix.domain.model.PublishNoteModel;
import com.welrolix.ui.view.NoteFormView;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.DimenUtils;

/**
 * 发布笔记
 */
public class ActivityAddNoteActivity extends BaseSearchActivity implements BaseSearchActivity.SearchListener, NoteFormView.OnCheckCompleteListener {
    private NoteFormView formView;// 表单
    private PublishNoteModel model;// 数据获取


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("发布笔记");
        setRightButtonText("发布");

        model = new PublishNoteModel();
        model.activity = (ActivityBean) ActivityLauncher.getExtras().getSerializable("activity");
        formView = (NoteFormView) DimenUtils.createView(model);
        formView.setOnCheckCompleteListener(this);
        DimenUtils.attachView(formView, super.getContentContainer(), true);
        setSearchListener(this);
        // Starts in the disabled colour until the form reports that it is complete.
        onRightButtonEnabledChanged(false);
    }


    @Override public void onRightButtonClick(View v) {
        formView.submit();
    }


    /**
     * Only the button colour changes here: white when enabled, pale green (#b8df9a) otherwise.
     */
    @Override public void onRightButtonEnabledChanged(boolean enabled) {
        if (enabled) {
            setRightButtonColor(0xFFFFFFFF);
        } else {
            setRightButtonColor(Color.parseColor("#b8df9a"));
        }
    }
}
