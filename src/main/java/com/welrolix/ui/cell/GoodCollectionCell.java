/*
 * Shows one saved product row. bind loads the shop logo and the product image from the upload host
 * with rounded-corner filters, then fills the shop name, date, product name, price and paid count
 * from the AddressCellModel and its data. Each field is written on every bind, so nothing from a
 * recycled row survives.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.AddressCellModel;
import com.solravia.android.extends_ui.filter.RoundedCornerFilter;
import com.solravia.android.extends_ui.image.ImageLoader;
import com.solravia.android.extends_ui.image.ImageRequest;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

/**
 * 商品收藏Cell
 */
@Layout(id = R.layout.cell_goodcollection)
public class GoodCollectionCell extends BaseCell {
    @ViewById(id = R.id.shopIV) private ImageView shopImage;
    @ViewById(id = R.id.shopNameTV) private TextView shopName;
    @ViewById(id = R.id.dateTV) private TextView date;
    @ViewById(id = R.id.goodIV) private ImageView goodImage;
    @ViewById(id = R.id.goodNameTV) private TextView goodName;
    @ViewById(id = R.id.goodPriceTV) private TextView goodPrice;
    @ViewById(id = R.id.havePayNumberTV) private TextView payCount;
    private AddressCellModel orderItem;

    public GoodCollectionCell(Context context) {
        super(context);
    }

    public GoodCollectionCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(Object object) {
        // The cast assumes AddressCellModel items. orderItem.data and data.seller must be
        // non-null, or bind throws while building the logo URL.
        orderItem = (AddressCellModel) object;
        // 商店头像
        ImageRequest imageRequest = new ImageRequest(getContext(), "http://upload.media-host.example/" + orderItem.data.seller.getLogo(), shopImage, 4)
                .setTransformer(new RoundedCornerFilter(1, 1))
                .setLoadingResId(R.drawable.ic_tou);
        ImageLoader.getInstance().load(imageRequest);
        // 商铺名称
        shopName.setText(orderItem.data.seller.getArea());
        // 日期
        date.setText(orderItem.label);
        // 商品图片
        ImageRequest goodImageRequest = new ImageRequest(getContext(), "http://upload.media-host.example/" + orderItem.data.address, goodImage, 4)
                .setTransformer(new RoundedCornerFilter(2, 1))
                .setLoadingResId(R.drawable.ic_tou);
        // Price and paid count are built by plain string concatenation with no decimal formatting.
        // Latitude 12.5 shows as ￥12.5, and rank 3 is followed directly by the paid-count suffix.
        ImageLoader.getInstance().load(goodImageRequest);
        // 商品名称
        goodName.setText(orderItem.data.cover);
        // 商品价格
        goodPrice.setText("￥" + orderItem.data.latitude);
        // 商品已付款
        payCount.setText(orderItem.data.rank + "人已付款");
    }
}
