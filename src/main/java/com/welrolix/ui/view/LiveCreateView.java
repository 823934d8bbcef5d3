/*
 * Lets the user set up a live broadcast. A title, a cover image and an agreement checkbox together
 * gate the start button, and pressing start runs the model's create task. bind must be called with
 * a LiveCreateModel before any typing, because onTextChanged writes the title straight into it.
 * The cover picker and its result are linked by request code 100 through the EventBus, which
 * delivers only while the view is attached to a window. On success the live screen opens with the
 * model's stream id and JSON, and the posting screen is closed.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.util.ServerUrls;
import com.welrolix.page.LiveCreateModel;
import com.welrolix.ui.activity.BaseActivity;
import com.welrolix.ui.activity.LessonLiveActivity;
import com.welrolix.ui.activity.PostLessonLiveActivity;
import com.welrolix.ui.activity.WebActivity;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.activity.PhotoPickerConfig;
import com.solravia.android.extends_ui.dialog.Dialogs;
import com.solravia.android.extends_ui.filter.RoundedCornerFilter;
import com.solravia.android.extends_ui.image.ImageLoader;
import com.solravia.android.extends_ui.image.ImageRequest;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.android.loader.ui.ResultCallback;
import com.solravia.android.ulfybus.EventBus;
import com.solravia.android.ulfybus.Subscribe;
import com.solravia.core.executor.TaskManager;

@Layout(id = R.layout.view_postlessonlive)
public class LiveCreateView extends BaseView implements TextWatcher, CompoundButton.OnCheckedChangeListener {
    @ViewById(id = R.id.showIV)
    private ImageView coverView;
    @ViewById(id = R.id.titleET)
    private EditText titleEdit;
    @ViewById(id = R.id.pickShowLL)
    private LinearLayout pickCoverLayout;
    @ViewById(id = R.id.liveAgrementLL)
    private LinearLayout agreementLayout;
    @ViewById(id = R.id.liveAgrementCB)
    private CheckBox agreementCheck;
    @ViewById(id = R.id.liveAgrementTV)
    private TextView agreementText;
    @ViewById(id = R.id.startLiveTV)
    private TextView startLiveText;

    /**
     * Set by bind. The title, the picked image file, the stream id and the JSON are all read from
     * or written to this model.
     */
    private LiveCreateModel liveInfo;

    public LiveCreateView(Context context) {
        super(context);
        addListeners();
    }

    public LiveCreateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addListeners();
    }

    /**
     * Uses the injected views right after the superclass constructor returns, so they must already
     * be filled in by then.
     */
    private void addListeners() {
        titleEdit.addTextChangedListener(this);
        agreementCheck.setOnCheckedChangeListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Copies the whole text on every change, so the model's title always matches the field.
        liveInfo.title = s.toString();
        refreshStartButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        refreshStartButton();
    }

    /**
     * Enabled only when both conditions hold. For example, title "abc" with the box unchecked
     * stays disabled. It runs on title changes, checkbox changes and bind.
     */
    private void refreshStartButton() {
        if (!DimenUtils.isEmpty(titleEdit) && agreementCheck.isChecked()) {
            startLiveText.setEnabled(true);
        } else {
            startLiveText.setEnabled(false);
        }
    }

    @ViewClick(ids = R.id.pickShowLL)
    private void pickCover(View view) {
        PhotoPickerConfig config = new PhotoPickerConfig();
        config.setType(1);
        config.setCount(1);
        // Request code 100 must match the check in onImagePicked. That code is how this view tells
        // its crop result apart from other CropPictureEvents.
        Dialogs.showPhotoPicker(100, config);
    }

    @Subscribe(mode = 0)
    public void onImagePicked(BaseActivity.CropPictureEvent event) {
        // Other request codes are ignored, and the current cover stays as it is.
        if (event.requestCode == 100) {
            liveInfo.imageFile = event.file;
            // Loads the local cropped file rather than a URL, replacing the cover that bind
            // showed.
            ImageRequest request = new ImageRequest(getContext(), liveInfo.imageFile.getPath(), coverView, 4)
                    .setLoadingResId(R.drawable.ic_default_tou)
                    .setTransformer(new RoundedCornerFilter(1, 1));
            ImageLoader.getInstance().load(request);
        }
    }

    @ViewClick(ids = R.id.agreementClickView)
    private void toggleAgreement(View view) {
        // setChecked calls onCheckedChanged when the state flips, so the start button refreshes
        // without a separate call here.
        agreementCheck.setChecked(!agreementCheck.isChecked());
    }

    @ViewClick(ids = R.id.noticeTV)
    private void openNotice(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("web_url", ServerUrls.baseUrl + "/index.php/Weixin/Pgs/livetelecast_notice");
        ActivityLauncher.startActivity(WebActivity.class, -1, bundle);
    }

    @Override
    public void bind(Object model) {
        // The cover URL is a fixed host prefix plus the model's imageUrl. Refreshing the button at
        // the end accounts for any title or checked state that existed before binding.
        liveInfo = (LiveCreateModel) model;

        // 刷新UI
        ImageRequest request = new ImageRequest(getContext(), "http://files.example/" + liveInfo.imageUrl, coverView, 4)
                .setLoadingResId(R.drawable.ic_default_tou)
                .setTransformer(new RoundedCornerFilter(1, 1));
        ImageLoader.getInstance().load(request);
        refreshStartButton();
    }

    @ViewClick(ids = R.id.startLiveTV)
    private void startLive(View view) {
        // DialogProcessView wraps the result callback and is cast to the callback type that
        // WorkTask expects.
        WorkTask.Callback startupCallback = (WorkTask.Callback) new DialogProcessView().setTimer(new LiveStartCallback());
        // The create task runs on the default executor, not inline in the click handler.
        TaskManager.getDefaultExecutor().execute(new WorkTask(liveInfo.createTask(), startupCallback));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering on detach means the subscriber methods run only while
        // the view is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    class LiveStartCallback extends ResultCallback {
        @Override
        public void onSuccess(Object returnValue) {
            Bundle bundle = new Bundle();
            // Passes the model's streamId and json as they stand when the task succeeds.
            bundle.putString("liveId", liveInfo.streamId);
            bundle.putString("liveJson", liveInfo.json);
            ActivityLauncher.startActivity(LessonLiveActivity.class, -1, bundle);
            // Closes the posting screen once the live screen has been started.
            ActivityLauncher.finishActivity(PostLessonLiveActivity.class);
        }
    }
}
