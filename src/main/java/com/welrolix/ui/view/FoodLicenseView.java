/*
 * Collects a food-licence submission: a licence number typed into businessDescribeEdit and a list
 * of pictures shown through LicensePicAdapter. Picked images arrive as TakePhotoOrPickEvent on the
 * event bus while the view is attached, and each is inserted into the page's item list. submit
 * checks both inputs, posts a LicenseSubmitEvent with the trimmed text and the enabled files, then
 * finishes the current activity.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ListView;

import com.welrolix.R;
import com.welrolix.model.FileItem;
import com.welrolix.page.DefaultItemPage;
import com.welrolix.ui.activity.BaseActivity;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.DataListAdapter;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.ulfybus.Subscribe;
import com.solravia.android.ulfybus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Layout(id = R.layout.view_food_license)
public class FoodLicenseView extends BaseView {
    // View
    @ViewById(id = R.id.businessDescribeET) private EditText businessDescribeEdit;
    @ViewById(id = R.id.picLV) private ListView picListView;
    private DataListAdapter picAdapter;

    // Data
    private DefaultItemPage licenseData;

    public FoodLicenseView(Context context) {
        super(context);
        initAdapter();
    }

    public FoodLicenseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    private void initAdapter() {
        picAdapter = new LicensePicAdapter(this);
        picListView.setAdapter(picAdapter);
    }

    @Override
    public void bindData(Object data) {
        licenseData = (DefaultItemPage) data;
        picAdapter.setData(licenseData.items);
        picAdapter.notifyDataSetChanged();
    }

    @Subscribe(mode = 0)
    public void onImagePicked(BaseActivity.TakePhotoOrPickEvent e) {
        // Only events with request code 1312 are taken; any other pick is ignored.
        if (e.requestCode == 1312) {
            FileItem fileItem = new FileItem();
            fileItem.enabled = true;
            fileItem.file = e.file;
            // Inserts before the last entry so that entry stays last; for example, with 2 items
            // the new one goes to index 1. The list must already hold at least one entry, since a
            // size of 0 would give index -1.
            licenseData.items.add(licenseData.items.size() - 1, fileItem);
            picAdapter.notifyDataSetChanged();
        }
    }

    public void submit() {
        if (DimenUtils.isEmpty(businessDescribeEdit)) {
            DimenUtils.showToast("执照号不能为空");
        } else if (licenseData.items.size() <= 1) {
            DimenUtils.showToast("必须选择执照照片");
        } else {
            List<File> files = new ArrayList<File>();
            // Only enabled entries contribute a file, and every element is cast to FileItem here.
            for (FileItem fileItem : (List<FileItem>) (List) licenseData.items) {
                if (fileItem.enabled) {
                    files.add(fileItem.file);
                }
            }
            LicenseSubmitEvent licenseSubmitEvent = new LicenseSubmitEvent();
            licenseSubmitEvent.text = businessDescribeEdit.getText().toString().trim();
            licenseSubmitEvent.files = files;
            EventBus.getDefault().post(licenseSubmitEvent);
            // The event is posted before the activity finishes, so subscribers receive it while
            // this screen is closing.
            ActivityLauncher.finishActivity();
        }
    }

    public static class LicenseSubmitEvent {
        public String text;
        public List<File> files;
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
