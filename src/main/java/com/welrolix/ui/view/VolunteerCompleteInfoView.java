/*
 * Volunteer profile form that collects a cropped photo, name, mobile, ID card number and
 * description, then submits them through the VolunteerApplyPage apply task. The commit button is
 * enabled only while the four text fields pass the validator and a photo has been chosen, and this
 * is recomputed on validity changes and after a photo arrives. The photo comes back as a
 * CropPictureEvent, so the view listens on the event bus only while attached. On success the
 * callback shows the returned text and navigates according to the model's type.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.page.VolunteerApplyPage;
import com.welrolix.ui.activity.BaseActivity;
import com.welrolix.ui.activity.MainActivity;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.activity.LaunchParams;
import com.solravia.android.extends_ui.dialog.Dialogs;
import com.solravia.android.extends_ui.helper.LengthWatcher;
import com.solravia.android.extends_ui.helper.MultiTextValidator;
import com.solravia.android.extends_ui.image.ImageLoader;
import com.solravia.android.extends_ui.image.ImageRequest;
import com.solravia.android.extends_ui.filter.CircleFilter;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.android.loader.ui.ResultCallback;
import com.solravia.android.ulfybus.EventBus;
import com.solravia.android.ulfybus.Subscribe;
import com.solravia.core.executor.TaskManager;

/**
 * 志愿者补全资料页
 */
@Layout(id = R.layout.view_volunteer_complete_info)
public class VolunteerCompleteInfoView extends BaseView {
    @ViewById(id = R.id.tackPictureIV)
    private ImageView pictureView;
    @ViewById(id = R.id.nameET)
    private EditText nameEdit;
    @ViewById(id = R.id.mobileET)
    private EditText mobileEdit;
    @ViewById(id = R.id.idCardET)
    private EditText idCardEdit;
    @ViewById(id = R.id.describeET)
    private EditText describeEdit;
    /**
     * Not private, so classes in this package can update the description counter.
     */
    @ViewById(id = R.id.describeCountTV)
    TextView describeCountText;
    @ViewById(id = R.id.commitTV)
    private TextView commitText;

    private MultiTextValidator formValidator;
    private VolunteerApplyPage volunteerInfo;

    public VolunteerCompleteInfoView(Context context) {
        super(context);
        initViews();
    }

    public VolunteerCompleteInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // The validator is kept in a field because updateCommitButton polls isValid; the length
        // watcher reports the description length to its listener.
        formValidator = new MultiTextValidator(new ValidityChangeListener(this), nameEdit, mobileEdit, idCardEdit, describeEdit);      // 表单验证
        new LengthWatcher(new VolunteerDescribeCountListener(this), describeEdit);   // 描述文本监听器
    }

    final void updateCommitButton() {
        // Needs bindData to have run, since it reads volunteerInfo.avatar; with no avatar the
        // button stays disabled even when every field is valid.
        commitText.setEnabled(formValidator.isValid() && volunteerInfo.avatar != null);
    }

    @Override
    public void bindData(Object model) {
        volunteerInfo = (VolunteerApplyPage) model;
    }

    @ViewClick(ids = R.id.tackPictureIV)
    private void onPictureClick(View view) {
        LaunchParams builder = new LaunchParams();
        builder.setAspectX(1);
        builder.setAspectY(1);
        // Opens the picker with a 1:1 crop and request code 1223, the code that onPictureTaken
        // filters on.
        Dialogs.showPhotoPicker(1223, builder);
    }

    @Subscribe(mode = 0)
    public void onPictureTaken(BaseActivity.CropPictureEvent e) {
        // Crop results for other request codes are ignored, so other pickers posting the same
        // event type leave this form alone.
        if (e.requestCode == 1223) {
            volunteerInfo.avatar = e.file;
            // Shows the chosen file as a circle, with the camera drawable displayed while it
            // loads.
            ImageRequest imageRequest = new ImageRequest(getContext(), volunteerInfo.avatar.getPath(), pictureView, 6)
                    .setLoadingResId(R.drawable.register_icon_camera2_nor)
                    .setTransformer(new CircleFilter());
            ImageLoader.getInstance().load(imageRequest);

            updateCommitButton();
        }
    }

    @ViewClick(ids = R.id.commitTV)
    private void onCommitClick(View view) {
        // Fields are copied into the model at click time; the avatar was already stored when the
        // picture arrived.
        volunteerInfo.name = nameEdit.getText().toString();
        volunteerInfo.mobile = mobileEdit.getText().toString();
        volunteerInfo.cardId = idCardEdit.getText().toString();
        volunteerInfo.readme = describeEdit.getText().toString();
        TaskManager.getDefaultExecutor().execute(new WorkTask(volunteerInfo.createApplyTask(), (WorkTask.Callback) new DialogProcessView().setTimer(new CommitResultCallback())));
    }

    class CommitResultCallback extends ResultCallback {
        @Override
        public void onSuccess(Object obj) {
            // The success result is treated as text and shown as a toast before any navigation.
            DimenUtils.showToast((CharSequence)obj);
            // Type 0 starts MainActivity passing 4, and type 1 goes back to an existing
            // MainActivity; any other type stays on this screen.
            if (volunteerInfo.type == 0) {
                ActivityLauncher.startActivity(MainActivity.class, 4);
            } else if (volunteerInfo.type == 1) {
                ActivityLauncher.backTo(MainActivity.class);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
