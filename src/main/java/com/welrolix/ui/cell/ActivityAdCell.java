/*
 * Shows one advertisement image in a list cell. bind takes a ProfileCellModel, appends its data's
 * image path to the fixed upload host prefix, and passes the request to the shared ImageLoader,
 * which fills the picture view.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.welrolix.R;
import com.welrolix.model.ProfileCellModel;
import com.solravia.android.extends_ui.image.ImageLoader;
import com.solravia.android.extends_ui.image.ImageRequest;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

/**
 * 广告view
 */
@Layout(id = R.layout.cell_activity_ad)
public class ActivityAdCell extends BaseCell {
    @ViewById(id = R.id.picIV) private ImageView picture;
    private ProfileCellModel activityAd;

    public ActivityAdCell(Context context) {
        super(context);
        init();
    }

    public ActivityAdCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
    }

    @Override
    public void bind(Object object) {
        // The cast assumes the adapter binds ProfileCellModel items here; any other type throws
        // ClassCastException before the image request is built.
        activityAd = (ProfileCellModel) object;

        // display ad image
        ImageRequest request = new ImageRequest(getContext(), "http://upload.media-host.example/" + activityAd.data.getImageUrl(), picture, 1).setLoadingResId(R.drawable.ic_default_big_pic);
        ImageLoader.getInstance().load(request);
    }
}
