/*
 * Cell of a license photo grid that shows either an add placeholder or a picked photo with a
 * delete button, depending on the bound FileItem's enabled flag. Both clicks go through the
 * adapter given to setAdapter: adding checks its count before opening the photo picker, and
 * deleting removes this cell's item. setAdapter must therefore be called before either click can
 * arrive.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrolix.R;
import com.welrolix.model.FileItem;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.controls.DataListAdapter;
import com.solravia.android.extends_ui.dialog.Dialogs;
import com.solravia.android.extends_ui.image.ImageLoader;
import com.solravia.android.extends_ui.image.ImageRequest;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;

@Layout(id = R.layout.cell_food_license_picture)
public class FoodLicensePictureCell extends BaseCell {
    @ViewById(id = R.id.addPictureLL) private LinearLayout addPictureLayout;
    @ViewById(id = R.id.showPictureFL) private FrameLayout showPictureLayout;
    @ViewById(id = R.id.imageIV) private ImageView image;
    @ViewById(id = R.id.deleteIV) private ImageView deleteImage;
    private DataListAdapter adapter;
    private FileItem licensePicture;

    public FoodLicensePictureCell(Context context) {
        super(context);
        init();
    }

    public FoodLicensePictureCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
    }

    public void setAdapter(DataListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void bind(Object object) {
        this.licensePicture = (FileItem) object;
        // Both branches set both visibilities, so a recycled cell never keeps the other state's
        // layout. The photo is read from the item's local file path, not from the upload host.
        if (licensePicture.enabled) {
            addPictureLayout.setVisibility(View.GONE);
            showPictureLayout.setVisibility(View.VISIBLE);

            ImageRequest request = new ImageRequest(getContext(), licensePicture.file.getPath(), image, 1).setLoadingResId(R.drawable.default_big_pic);
            ImageLoader.getInstance().load(request);

        } else {
            addPictureLayout.setVisibility(View.VISIBLE);
            showPictureLayout.setVisibility(View.GONE);
        }
    }

    @ViewClick(ids = R.id.addPictureLL)
    private void onAddClick(View v) {
        // The check is strictly greater than 100. At 100 items the picker still opens; at 101 the
        // toast shows and the method returns.
        if (adapter.getCount() > 100) { DimenUtils.showToast("最多上传100张执照照片"); return; }
        Dialogs.showPhotoPicker(1312);
    }

    @ViewClick(ids = R.id.deleteIV)
    private void onDeleteClick(View v) {
        adapter.remove(licensePicture);
    }
}
