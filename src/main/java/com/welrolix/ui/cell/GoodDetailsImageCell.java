/*
 * Shows one product detail image. bind treats the NoticeCellModel's text field as the image path,
 * appends it to the upload host prefix, and loads it into the picture view with a large default
 * picture while loading.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.welrolix.R;
import com.welrolix.model.NoticeCellModel;
import com.solravia.android.extends_ui.image.ImageLoader;
import com.solravia.android.extends_ui.image.ImageRequest;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

/**
 * 商品详情描述Cell
 */
@Layout(id = R.layout.cell_good_details_image)
public class GoodDetailsImageCell extends BaseCell {
    @ViewById(id = R.id.picIV) private ImageView picture;
    private NoticeCellModel imageItem;

    public GoodDetailsImageCell(Context context) {
        super(context);
        init();
    }

    public GoodDetailsImageCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
    }

    @Override
    public void bind(Object object) {
        // The item is kept in imageItem after the cast; a non-NoticeCellModel item throws
        // ClassCastException here.
        imageItem = (NoticeCellModel) object;

        // display detail image
        ImageRequest request = new ImageRequest(getContext(), "http://upload.media-host.example/" + imageItem.text, picture, 1).setLoadingResId(R.drawable.ic_default_big_pic);
        ImageLoader.getInstance().load(request);
    }
}
