/*
 * Collects a producer's profile into an AddressEditModel and submits it. Name, mobile and
 * description are typed here and watched by a text validator. The photo comes from the picker;
 * identity, business licence, food licence and farm address come back as EventBus events from
 * their own screens, delivered only while the view is attached. Every one of these input paths
 * ends in updateCommitState, so the commit button always reflects the latest model. bind must run
 * first, since each handler writes into producerInfo.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model2.Address;
import com.welrolix.page.AddressEditModel;
import com.welrolix.ui.activity.BaseActivity;
import com.welrolix.ui.activity.BusinessLicenseActivity;
import com.welrolix.ui.activity.FameAddressActivity;
import com.welrolix.ui.activity.FoodLicenseActivity;
import com.welrolix.ui.activity.MainActivity;
import com.welrolix.ui.activity.RealPeopleConfirmActivity;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.activity.PhotoPickerConfig;
import com.solravia.android.extends_ui.dialog.Dialogs;
import com.solravia.android.extends_ui.filter.CircleFilter;
import com.solravia.android.extends_ui.image.ImageLoader;
import com.solravia.android.extends_ui.image.ImageRequest;
import com.solravia.android.extends_ui.helper.LengthWatcher;
import com.solravia.android.extends_ui.helper.MultiTextValidator;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.android.loader.ui.ResultCallback;
import com.solravia.android.ulfybus.EventBus;
import com.solravia.android.ulfybus.Subscribe;
import com.solravia.core.executor.TaskManager;
import com.solravia.core.util.NumberFormatter;

@Layout(id = R.layout.view_producer_complete_info)
public class ProducerInfoView extends BaseView {
    @ViewById(id = R.id.tackPictureIV)private ImageView photoView;
    @ViewById(id = R.id.nameET)private EditText nameEdit;
    @ViewById(id = R.id.peopleCardLL)private LinearLayout idCardLayout;
    @ViewById(id = R.id.peopleIdCardTV)private TextView idCardText;
    @ViewById(id = R.id.mobileET)private EditText mobileEdit;
    @ViewById(id = R.id.businessLicenseLL)private LinearLayout businessLicenseLayout;
    @ViewById(id = R.id.businessLicenseTV)private TextView businessLicenseText;
    @ViewById(id = R.id.foodLicenseLL)private LinearLayout foodLicenseLayout;
    @ViewById(id = R.id.foodLicenseTV)private TextView foodLicenseText;
    @ViewById(id = R.id.farmAddressLL)private LinearLayout farmAddressLayout;
    @ViewById(id = R.id.farmAddressTV)private TextView farmAddressText;
    @ViewById(id = R.id.describeET)private EditText describeEdit;
    /**
     * Package-private so that DescribeCountListener can write the character counter.
     */
    @ViewById(id = R.id.describeCountTV)TextView describeCountText;
    @ViewById(id = R.id.commitTV)private TextView commitText;
    /**
     * Covers only the three typed fields. The remaining requirements are checked against the model
     * in updateCommitState.
     */
    private MultiTextValidator validator;
    private AddressEditModel producerInfo;

    public ProducerInfoView(Context context) {
        super(context);
        initValidators();
    }

    public ProducerInfoView(Context context, AttributeSet atts) {
        super(context, atts);
        initValidators();
    }

    private void initValidators() {
        MultiTextValidator.ValidityListener validityListener = new ProducerValidityListener(this);
        // Its listener calls updateCommitState whenever validity changes.
        validator = new MultiTextValidator(validityListener, nameEdit, mobileEdit, describeEdit);
        // Feeds describeEdit's length to DescribeCountListener, which updates the counter text.
        new LengthWatcher(new DescribeCountListener(this), describeEdit);
    }

    /**
     * Enabled only when the typed fields are valid and photo, idCardNo, licenseUrl, licenseId and
     * address are all present. For example, everything set except the farm address keeps it
     * disabled. For identity, the check uses idCardNo rather than the name.
     */
    final void updateCommitState() {
        if (validator.isValid() && producerInfo.photo != null
                && !NumberFormatter.isEmpty((CharSequence) producerInfo.idCardNo) && !NumberFormatter.isEmpty((CharSequence) producerInfo.licenseUrl)
                && !NumberFormatter.isEmpty((CharSequence) producerInfo.licenseId) && !NumberFormatter.isEmpty((CharSequence) producerInfo.address)) {
            commitText.setEnabled(true);
        } else {
            commitText.setEnabled(false);
        }
    }

    @Override
    public void bind(Object model) {
        this.producerInfo = (AddressEditModel) model;
    }

    @ViewClick(ids = R.id.pickTackPictureLL)
    private void pickPhoto(View view) {
        PhotoPickerConfig config = new PhotoPickerConfig();
        config.setType(1);
        config.setCount(1);
        // Request code 1223 must match onPhotoPicked. LiveCreateView listens for the same event
        // type but uses its own code.
        Dialogs.showPhotoPicker(1223, config);
    }

    @Subscribe(mode = 0)
    public void onPhotoPicked(BaseActivity.CropPictureEvent event) {
        if (event.requestCode == 1223) {
            // Kept as a File for the submit task, while the on-screen preview is drawn through a
            // circle filter.
            producerInfo.photo = event.file;
            ImageRequest request = new ImageRequest(getContext(), producerInfo.photo.getPath(), photoView, 6)
                    .setLoadingResId(R.drawable.register_icon_camera2_nor)
                    .setTransformer(new CircleFilter());
            ImageLoader.getInstance().load(request);
            updateCommitState();
        }
    }

    @ViewClick(ids = R.id.peopleCardLL)
    private void openRealPeopleConfirm(View view) {
        ActivityLauncher.startActivity(RealPeopleConfirmActivity.class);
    }

    @ViewClick(ids = R.id.businessLicenseLL)
    private void openBusinessLicense(View view) {
        ActivityLauncher.startActivity(BusinessLicenseActivity.class);
    }

    @ViewClick(ids = R.id.foodLicenseLL)
    private void openFoodLicense(View view) {
        ActivityLauncher.startActivity(FoodLicenseActivity.class);
    }

    @ViewClick(ids = R.id.farmAddressLL)
    private void openFarmAddress(View view) {
        // 1001 is the code onFarmAddressPicked matches before reading the returned address.
        ActivityLauncher.startActivity(FameAddressActivity.class, 1001, null);
    }

    @Subscribe(mode = 0)
    public void onIdentityPicked(RealPeopleConfirmView.RealPeopleInfo event) {
        // Replaces all four identity fields at once. The label shows the name, while the commit
        // check looks at the ID number.
        producerInfo.name = event.name;
        producerInfo.idCardNo = event.idCardNumber;
        producerInfo.idCardFront = event.frontFile;
        producerInfo.idCardBack = event.backFile;
        idCardText.setText(producerInfo.name);
        updateCommitState();
    }

    @Subscribe(mode = 0)
    public void onBusinessLicensePicked(LicenseView.BusinessLicensePickedEvent event) {
        // The business licence label shows the URL text itself.
        producerInfo.licenseUrl = event.url;
        producerInfo.licenseFile = event.file;
        businessLicenseText.setText(producerInfo.licenseUrl);
        updateCommitState();
    }

    @Subscribe(mode = 0)
    public void onFoodLicensePicked(FoodLicenseView.LicenseSubmitEvent event) {
        producerInfo.licenseId = event.text;
        producerInfo.images = event.files;
        foodLicenseText.setText(producerInfo.licenseId);
        updateCommitState();
    }

    @Subscribe(mode = 0)
    public void onFarmAddressPicked(BaseActivity.ReceiveDataEvent event) {
        if (event.requestCode == 1001) {
            Address address = (Address) event.data.getSerializable("address");
            // Region and detail are joined with no separator, so "X District" and "No. 5" become
            // "X DistrictNo. 5".
            producerInfo.address = address.getRegionText() + address.getDetail();
            farmAddressText.setText(producerInfo.address);
        }
        // Runs for every ReceiveDataEvent, including ones with other request codes; in those cases
        // it only re-evaluates the button.
        updateCommitState();
    }

    @ViewClick(ids = R.id.commitTV)
    private void submit(View view) {
        // The typed fields are copied into the model only at submit time, unlike the picked
        // values, which the handlers store as they arrive.
        producerInfo.shopName = nameEdit.getText().toString();
        producerInfo.mobile = mobileEdit.getText().toString();
        producerInfo.readme = describeEdit.getText().toString();
        WorkTask.Callback callback = (WorkTask.Callback) new DialogProcessView().setTimer(new SubmitCallback());
        TaskManager.getDefaultExecutor().execute(new WorkTask(producerInfo.createSubmitTask(), callback));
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

    class SubmitCallback extends ResultCallback {
        @Override
        public void onSuccess(Object returnValue) {
            DimenUtils.showToast((CharSequence) returnValue);
            // Type 0 starts MainActivity with an argument of 4, type 1 goes back to MainActivity,
            // and any other type only shows the toast.
            if (producerInfo.type == 0) {
                ActivityLauncher.startActivity(MainActivity.class, 4);
            } else if(producerInfo.type == 1) {
                ActivityLauncher.backTo(MainActivity.class);
            }
        }
    }
}
