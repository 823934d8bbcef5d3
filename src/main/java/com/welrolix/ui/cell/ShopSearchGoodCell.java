/*
 * Shows one goods tile in shop search results: a rounded image and a price label, both from a
 * PriceItem's stats.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.PriceItem;
import com.solravia.android.extends_ui.filter.RoundedCornerFilter;
import com.solravia.android.extends_ui.image.ImageLoader;
import com.solravia.android.extends_ui.image.ImageRequest;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

/**
 * 店铺搜索结果中的宝贝
 */
@Layout(id = R.layout.cell_shopsearchgood)
public class ShopSearchGoodCell extends BaseCell
{
    @ViewById(id = R.id.goodIV) private ImageView goodImage;
    @ViewById(id = R.id.priceTV) private TextView priceText;
    /*data*/ private PriceItem shopSearchGoodData;

    public ShopSearchGoodCell(Context context)
    {
        // There is no init step; everything is set up in bind.
        super(context);
    }

    public ShopSearchGoodCell(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void bind(Object data)
    {
        // data must be a PriceItem; any other type throws ClassCastException.
        shopSearchGoodData = (PriceItem) data;

        // 图片
        ImageRequest request = new ImageRequest(getContext(), "http://files.app.example/" + shopSearchGoodData.stats.address, goodImage, 4)
                .setLoadingResId(R.drawable.ic_default_tou)
                .setTransformer(new RoundedCornerFilter(1, 1));
        // The image URL is stats.address under a fixed file-server prefix; the corner filter here
        // takes no radius argument, unlike the 5 dp one in the cart row.
        ImageLoader.getInstance().load(request);

        // 价格
        priceText.setText("￥" + shopSearchGoodData.stats.latitude);
    }
}
