/*
 * Shows the current head picture and lets the user take or pick a new square one. The cropped file
 * comes back as a CropPictureEvent with request code 10010. It is shown from the local file, then
 * uploaded with the model's upload task behind a progress dialog. Cancel closes the activity, and
 * so does a successful upload.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.page.UploadHeaderPictureModel;
import com.welrolix.ui.activity.BaseActivity;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.activity.LaunchParams;
import com.solravia.android.extends_ui.controls.AutoScaleImageView;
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

@Layout(id = R.layout.view_pick_head_image)
public class HeadImagePickView extends BaseView {
    @ViewById(id = R.id.headASIV)
    private AutoScaleImageView photoView;
    @ViewById(id = R.id.tackPhotoTV)
    private TextView takePhotoText;
    @ViewById(id = R.id.pickPicTV)
    private TextView pickPhotoText;
    @ViewById(id = R.id.cancelTV)
    private TextView cancelText;
    private UploadHeaderPictureModel headData;

    public HeadImagePickView(Context context) {
        super(context);
        initPhotoView();
    }

    public HeadImagePickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPhotoView();
    }

    private void initPhotoView() {
        // The width and height ratios of 1 keep the preview square.
        photoView.setScaleMode(2);
        photoView.setRatioHeight(1);
        photoView.setRatioWidth(1);
    }

    @Override
    public void setData(Object data) {
        headData =  (UploadHeaderPictureModel) data;
        /**使用ImageRequest加载图片*/
        ImageRequest request = new ImageRequest(getContext(), "http://upload.media.example/"+headData.headerUrl, photoView, 1)
                .setLoadingResId(R.drawable.ic_default_big_pic);
        ImageLoader.getInstance().load(request);
    }

    @ViewClick(ids = R.id.tackPhotoTV)
    private void onTakePhotoClick(View v) {
        // Both launch paths use 10010 with a 1:1 crop, and onImageSelected matches that same code.
        ActivityLauncher.takePhoto(10010, new LaunchParams().setAspectX(1).setAspectY(1));
    }

    @ViewClick(ids = R.id.pickPicTV)
    private void onPickPhotoClick(View v) {
        ActivityLauncher.pickPicture(10010, new LaunchParams().setAspectX(1).setAspectY(1));
    }

    @ViewClick(ids = R.id.cancelTV)
    private void onCancelClick(View v) {
        ActivityLauncher.finishActivity();
    }

    @Subscribe(mode = 0)
    public void onImageSelected(BaseActivity.CropPictureEvent event) {
        // Crop events with any other request code are ignored.
        if (event.requestCode == 10010) {
            // 1.选择后更新头像UI
            headData.headerFile = event.file;
            ImageRequest request = new ImageRequest(getContext(), headData.headerFile.getPath(), photoView, 1)
                    .setLoadingResId(R.drawable.ic_default_big_pic);
            ImageLoader.getInstance().load(request);
            // 2.上传图像
            TaskManager.getSingleThreadExecutor().execute(new WorkTask(headData.createUploadTask(), (WorkTask.Callback) new DialogProcessView().setTimer(new UploadCallback())));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister on detach; crop events sent while detached are missed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    class UploadCallback extends ResultCallback {
        @Override
        public void onSuccess(Object e) {
            // The success value is shown as a String message, and then the activity closes.
            DimenUtils.showToast((String) e);
            ActivityLauncher.finishActivity();
        }

    }
}
