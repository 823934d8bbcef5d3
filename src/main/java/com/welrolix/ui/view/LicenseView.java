/*
 * A business-license form with a number field and a photo. Tapping the image opens the photo
 * picker with REQUEST_PICK_LICENSE. The cropped result arrives as a CropPictureEvent over
 * EventBus, which this view receives only while attached to a window, and its file is stored in
 * the AttachmentPage given by setData. submit checks the number and the photo, then posts a
 * BusinessLicensePickedEvent and finishes the current activity. setData must be called before a
 * photo arrives or submit runs, because both read licenseData without a null check.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.welrolix.R;
import com.welrolix.page.AttachmentPage;
import com.welrolix.ui.activity.BaseActivity;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.dialog.Dialogs;
import com.solravia.android.extends_ui.image.ImageLoader;
import com.solravia.android.extends_ui.image.ImageRequest;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.ulfybus.EventBus;
import com.solravia.android.ulfybus.Subscribe;

import java.io.File;

/**
 * 营业执照：填写执照编号并拍照或选择执照照片，提交后以BusinessLicensePickedEvent发出并关闭页面
 */
@Layout(id = R.layout.view_business_license)
public class LicenseView extends BaseView {
    /**
     * Tags this view's picker request, so crop events carrying any other request code are ignored.
     */
    private static final int REQUEST_PICK_LICENSE = 1224;
    @ViewById(id = R.id.licenseNumberET)
    private EditText licenseNumberEdit;
    @ViewById(id = R.id.licenseIV)
    private ImageView licenseImage;
    private AttachmentPage licenseData;

    public LicenseView(Context context) {
        super(context);
    }

    public LicenseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(Object data) {
        licenseData = (AttachmentPage) data;
    }

    @ViewClick(ids = R.id.licenseIV)
    private void onPickLicenseClick(View v) {
        Dialogs.showPhotoPicker(REQUEST_PICK_LICENSE);
    }

    @Subscribe(mode = 0)
    public void onLicensePicked(BaseActivity.CropPictureEvent event) {
        if (event.requestCode == REQUEST_PICK_LICENSE) {
            // The file is kept in the shared AttachmentPage, which is the object submit checks.
            licenseData.file = event.file;
            ImageLoader.getInstance().load(new ImageRequest(getContext(), event.file.getPath(), licenseImage, 1)
                    .setLoadingResId(R.drawable.ic_default_big_pic));
        }
    }

    public void submit() {
        if (DimenUtils.isEmpty(licenseNumberEdit)) {
            DimenUtils.showToast("请填写营业执照编号");
        } else if (licenseData.file == null) {
            DimenUtils.showToast("请上传营业执照照片");
        } else {
            BusinessLicensePickedEvent event = new BusinessLicensePickedEvent();
            // The trimmed license number travels in the event's url field.
            event.url = licenseNumberEdit.getText().toString().trim();
            event.file = licenseData.file;
            EventBus.getDefault().post(event);
            ActivityLauncher.finishActivity();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to window attachment, so crop events posted while the view is
        // detached never reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /** 填好的营业执照：编号和照片 */
    public static class BusinessLicensePickedEvent {
        public String url;
        public File file;
    }
}
