/*
 * Shows one photo on a user's page as a rounded image loaded through ImageLoaderProxy.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.welrolix.R;
import com.welrolix.model.SizeItem;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.filter.RoundedCornerFilter;
import com.solravia.android.extends_ui.loader.FilterTransformation;
import com.solravia.android.extends_ui.loader.ImageLoaderProxy;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

/**
 * 用户照片
 */
@Layout(id = R.layout.cell_user_info_photo)
public class UserInfoPhotoCell extends BaseCell
{
    @ViewById(id = R.id.photoIV) private ImageView photoImage;
    /*data*/ private SizeItem userPhotoData;

    public UserInfoPhotoCell(Context context)
    {
        super(context);
        init(context);
    }

    public UserInfoPhotoCell(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    /**
     * Empty; all view setup happens in bind.
     */
    private void init(Context context)
    {

    }

    @Override
    public void bind(Object data)
    {
        // data must be a SizeItem; any other type throws ClassCastException.
        userPhotoData = (SizeItem) data;
        // The URL is size.getUrl() under a fixed file-server prefix, ic_default_tou is the
        // placeholder resource, and a RoundedCornerFilter with a 5 dp radius is wrapped in
        // FilterTransformation for the proxy.
        ImageLoaderProxy.getInstance().display("http://files.app.example/" + userPhotoData.size.getUrl(), R.drawable.ic_default_tou, photoImage, new FilterTransformation(new RoundedCornerFilter(1, 1, DimenUtils.dpToPx(5.0F))));
    }
}
