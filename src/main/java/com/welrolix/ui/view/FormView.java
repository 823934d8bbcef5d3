/*
 * Form for publishing a lesson. Text changes and a picked video are copied into the
 * LessonPublishPage given to setData, and each copy recomputes whether publishing is allowed and
 * reports the result to the FormViewListener. The picker's result arrives as an event on the
 * solravia EventBus, where this view is registered only while attached. submit copies the text
 * once more and runs the page's publish task, then finishes the activity on success.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.welrolix.R;
import com.welrolix.page.LessonPublishPage;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.filter.RoundedCornerFilter;
import com.solravia.android.extends_ui.multi_media_picker.MultiMediaPickerActivity;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.android.loader.ui.ResultCallback;
import com.solravia.android.ulfybus.EventBus;
import com.solravia.android.ulfybus.Subscribe;
import com.solravia.core.executor.TaskManager;

import java.io.File;

/**
 * 发起课堂表单：标题、简介和课程视频；三项都有时通知监听者可以发布，submit发布课堂
 */
@Layout(id = R.layout.view_add_lesson)
public class FormView extends BaseView implements TextWatcher {
    @ViewById(id = R.id.titleET)
    private EditText titleEdit;
    @ViewById(id = R.id.detailsET)
    private EditText detailsEdit;
    @ViewById(id = R.id.videoIV)
    private ImageView videoImage;
    private LessonPublishPage lessonModel;
    private FormViewListener enableListener;

    public FormView(Context context) {
        super(context);
        init();
    }

    public FormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs after BaseView's constructor has injected the edit texts, so both already exist; this
     * view is the text watcher for both.
     */
    private void init() {
        titleEdit.addTextChangedListener(this);
        detailsEdit.addTextChangedListener(this);
    }

    @Override
    public void setData(Object data) {
        lessonModel = (LessonPublishPage) data;
    }

    public void setEnableListener(FormViewListener enableListener) {
        this.enableListener = enableListener;
    }

    private void updateEnabled() {
        // Before setData nothing is stored or reported. The text is read again on every later
        // call, so typing done earlier is not lost.
        if (lessonModel == null) {
            return;
        }
        lessonModel.title = titleEdit.getText().toString().trim();
        lessonModel.details = detailsEdit.getText().toString().trim();
        // The text is trimmed first, so a title of only spaces counts as empty and keeps
        // publishing disabled; a picked video is required as well.
        boolean enabled = lessonModel.title.length() > 0 && lessonModel.details.length() > 0 && lessonModel.cover != null;
        if (enableListener != null) {
            enableListener.onEnabledChanged(enabled);
        }
    }

    @ViewClick(ids = R.id.videoIV)
    private void onPickVideoClick(View v) {
        Bundle bundle = new Bundle();
        // A single video is requested; the choice comes back as a PickResultEvent handled by
        // onVideoPicked.
        bundle.putInt(MultiMediaPickerActivity.EXTRA_SEARCH_TYPE, 2);
        bundle.putInt(MultiMediaPickerActivity.EXTRA_MAX_COUNT, 1);
        ActivityLauncher.startActivity(MultiMediaPickerActivity.class, -1, bundle);
    }

    /** type 2 为视频，取第一个作为课程视频 */
    @Subscribe(mode = 0)
    public void onVideoPicked(MultiMediaPickerActivity.PickResultEvent event) {
        if (event.type == 2 && event.items != null && event.items.size() > 0) {
            // Only the first item is used. Its thumbnail is passed through RoundedCornerFilter and
            // shown, and then the enabled state is recomputed.
            lessonModel.cover = new File(event.items.get(0).getPath());
            videoImage.setImageBitmap(new RoundedCornerFilter(3, 2, DimenUtils.dpToPx(5)).apply(ActivityLauncher.getVideoThumbnail(lessonModel.cover)));
            updateEnabled();
        }
    }

    public void submit() {
        // Copies the latest text into the page before the publish task is created.
        updateEnabled();
        // The task runs on the default executor, and the DialogProcessView carrying
        // PublishCallback serves as the task's callback.
        TaskManager.getDefaultExecutor().execute(new WorkTask(lessonModel.createPublishTask(), (WorkTask.Callback) new DialogProcessView().setTimer(new PublishCallback())));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateEnabled();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach keeps picker events from reaching a
        // form that is not attached.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /** 发布成功：提示并关闭页面 */
    class PublishCallback extends ResultCallback {
        @Override
        public void onSuccess(Object data) {
            // A text result is shown as a toast, and the activity is finished either way.
            if (data instanceof CharSequence) {
                DimenUtils.showToast((CharSequence) data);
            }
            ActivityLauncher.finishActivity();
        }
    }

    public interface FormViewListener {
        void onEnabledChanged(boolean isEnabled);
    }
}
