/*
 * Binds a ShippingCellModel to a product tile: a rounded image loaded from the upload host, the
 * name from data.cover and a price from data.latitude.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.ShippingCellModel;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.filter.RoundedCornerFilter;
import com.solravia.android.extends_ui.image.ImageLoader;
import com.solravia.android.extends_ui.image.ImageRequest;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

@Layout(id = R.layout.cell_activity_more_goods)
public class MoreGoodsCell extends BaseCell {
    @ViewById(id = R.id.imageIV)
    private ImageView imageView;
    @ViewById(id = R.id.nameTV)
    private TextView nameText;
    @ViewById(id = R.id.priceTV)
    private TextView priceText;

    private ShippingCellModel data;

    public MoreGoodsCell(Context context) {
        super(context);
        initViews();
    }

    public MoreGoodsCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
    }

    @Override
    public void bindData(Object model) {
        data = (ShippingCellModel) model;
        // The third filter argument is 5 dp converted to pixels for the current screen density.
        // The default middle picture shows while the image loads.
        ImageRequest imageRequest = new ImageRequest(getContext(), "http://upload.market.example/" + data.data.address, imageView, 4).setLoadingResId(R.drawable.default__middle_pic)
                .setTransformer(new RoundedCornerFilter(3, 2, DimenUtils.dpToPx(5.0F)));
        ImageLoader.getInstance().load(imageRequest);
        nameText.setText(data.data.cover);
        // The value's default string form is appended with no number formatting, unlike the %.2f
        // price in PickRefundGoodCell.
        priceText.setText("￥" + data.data.latitude);
    }
}
