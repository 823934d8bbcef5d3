/*
 * Collects a real-name check: name and ID card number fields plus front and back ID card images
 * picked through a 3:2 photo crop. Crop results arrive as CropPictureEvent over EventBus while the
 * view is attached, are told apart by request code, stored in the ImageCropModel and previewed.
 * The commit button is enabled only when the text fields are valid and both images exist.
 * Committing posts a RealPeopleInfo event and finishes the activity.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.page.ImageCropModel;
import com.welrolix.ui.activity.BaseActivity;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.activity.LaunchParams;
import com.solravia.android.extends_ui.controls.AutoScaleImageView;
import com.solravia.android.extends_ui.dialog.Dialogs;
import com.solravia.android.extends_ui.filter.RoundedCornerFilter;
import com.solravia.android.extends_ui.image.ImageLoader;
import com.solravia.android.extends_ui.image.ImageRequest;
import com.solravia.android.extends_ui.helper.MultiTextValidator;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.ulfybus.EventBus;
import com.solravia.android.ulfybus.Subscribe;

import java.io.File;

@Layout(id = R.layout.view_real_people_confirm)
public class RealPeopleConfirmView extends BaseView {
    @ViewById(id = R.id.nameET)             private EditText nameEditText;
    @ViewById(id = R.id.idCardET)           private EditText idCardEditText;
    @ViewById(id = R.id.idCardForgroundLL)  private LinearLayout frontLayout;
    @ViewById(id = R.id.idCardForgroundASIV)private AutoScaleImageView frontImage;
    @ViewById(id = R.id.idCardBackgroundLL) private LinearLayout backLayout;
    @ViewById(id = R.id.idCardBackgroundASIV)private AutoScaleImageView backImage;
    @ViewById(id = R.id.commitTV)           private TextView commitButton;

    /**
     * Watches the name and ID card fields; its isValid is one of the three conditions for
     * committing.
     */
    private MultiTextValidator inputWatcher;
    /**
     * Holds the front image in sourceFile and the back image in resultFile.
     */
    private ImageCropModel personInfo;

    public RealPeopleConfirmView(Context context) {super(context);initViews();}
    public RealPeopleConfirmView(Context context, AttributeSet attrs) {super(context, attrs);initViews();}

    private void initViews() {
        // Field edits reach refreshCommitState through RealPeopleInputListener.
        inputWatcher = new MultiTextValidator(new RealPeopleInputListener(this), nameEditText, idCardEditText);
        // Both previews keep a 3:2 ratio, matching the crop aspect requested from the picker.
        frontImage.setScaleMode(2);
        frontImage.setRatioWidth(3);
        frontImage.setRatioHeight(2);
        backImage.setScaleMode(2);
        backImage.setRatioWidth(3);
        backImage.setRatioHeight(2);
    }

    /**
     * Enabled only with valid text and both images; personInfo is read here, so setData must run
     * before any edit or crop result.
     */
    final void refreshCommitState() {
        if (inputWatcher.isValid() && personInfo.sourceFile != null && personInfo.resultFile != null) {
            commitButton.setEnabled(true);
        } else {
            commitButton.setEnabled(false);
        }
    }

    @Override public void setData(Object data) {
        personInfo = (ImageCropModel) data;
    }

    @ViewClick(ids = R.id.idCardForgroundLL) private void onPickFrontClick(View view) {
        // Request code 10011 marks the front image for onPickResult.
        Dialogs.showPhotoPicker(10011, new LaunchParams().setAspectX(3).setAspectY(2));
    }

    @ViewClick(ids = R.id.idCardBackgroundLL) private void onPickBackClick(View view) {
        // Request code 10022 marks the back image.
        Dialogs.showPhotoPicker(10022, new LaunchParams().setAspectX(3).setAspectY(2));
    }

    @Subscribe(mode = 0) public void onPickResult(BaseActivity.CropPictureEvent event) {
        // Stays null for request codes this view did not issue.
        ImageRequest imageRequest = null;
        if (event.requestCode == 10011) {
            personInfo.sourceFile = event.file;
            imageRequest = new ImageRequest(getContext(), personInfo.sourceFile.getPath(), frontImage, 2);
        } else if (event.requestCode == 10022) {
            personInfo.resultFile = event.file;
            imageRequest = new ImageRequest(getContext(), personInfo.resultFile.getPath(), backImage, 2);
        }
        // 其他请求码的裁剪结果不属于本页面
        if (imageRequest == null) {
            return;
        }
        // Both branches share this transform and load, then the commit state is rechecked because
        // a file was just set.
        imageRequest.setTransformer(new RoundedCornerFilter(1, 1));
        ImageLoader.getInstance().load(imageRequest);
        refreshCommitState();
    }

    @ViewClick(ids = R.id.commitTV) private void onCommitClick(View view) {
        RealPeopleInfo realPeopleInfo = new RealPeopleInfo();
        // Name and number are trimmed; the image files come straight from personInfo.
        realPeopleInfo.name = nameEditText.getText().toString().trim();
        realPeopleInfo.idCardNumber = idCardEditText.getText().toString().trim();
        realPeopleInfo.frontFile = personInfo.sourceFile;
        realPeopleInfo.backFile = personInfo.resultFile;
        // The result leaves this screen only as an EventBus post, after which the current activity
        // is finished.
        EventBus.getDefault().post(realPeopleInfo);
        ActivityLauncher.finishActivity();
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Crop results only reach this view while it is attached.
        EventBus.getDefault().register(this);
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Payload posted on commit.
     */
    public static class RealPeopleInfo {
        public String name;
        public String idCardNumber;
        public File frontFile;
        public File backFile;
    }
}
