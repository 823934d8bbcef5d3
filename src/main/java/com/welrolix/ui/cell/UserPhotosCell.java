/*
 * Shows one photo tile in a user's photo grid. The tile has a square frame, a rounded-corner image
 * loaded through ImageLoaderProxy, and a selection icon whose visibility follows checked and whose
 * drawable follows enabled.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.welrolix.R;
import com.welrolix.model.FilterOption;
import com.solravia.android.extends_ui.controls.AutoScaleLayout;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

/**
 * 用户图片item
 */
@Layout(id = R.layout.cell_user_photos)
public class UserPhotosCell extends BaseCell {
    @ViewById(id = R.id.rootASL)  private AutoScaleLayout rootLayout;
    @ViewById(id = R.id.imageIV)  private ImageView imageView;
    @ViewById(id = R.id.selectIV) private ImageView selectIcon;

    private FilterOption photoData;

    public UserPhotosCell(Context context) {
        super(context);
        initView(context);
    }

    public UserPhotosCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // A 1:1 ratio keeps the tile square; rootLayout must already be injected once super(...)
        // returns.
        rootLayout.setRatioWidth(1); rootLayout.setRatioHeight(1);
    }

    @Override
    public void bindData(Object data) {
        photoData = (FilterOption) data;

        com.solravia.android.extends_ui.loader.ImageLoaderProxy.getInstance().display("http://upload.media.example/" + photoData.model.getUrl(), R.drawable.ic_default_tou, imageView, new com.solravia.android.extends_ui.loader.FilterTransformation(new com.solravia.android.extends_ui.filter.RoundedCornerFilter(1, 1, com.solravia.android.extends_ui.DimenUtils.dpToPx(5.0F))));

        // INVISIBLE keeps the icon's space, so checked and unchecked tiles lay out alike.
        selectIcon.setVisibility(photoData.checked ? View.VISIBLE : View.INVISIBLE);
        // The drawable is set even while the icon is hidden, so it is already correct when checked
        // becomes true on a later bind.
        selectIcon.setImageResource(photoData.enabled ? R.drawable.icon_selected_nor : R.drawable.icon_selectedphoto_nor);
    }
}
