/*
 * Shows one shop category as an image and a label, both taken from a ProductItem's detail.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.ProductItem;
import com.solravia.android.extends_ui.image.ImageLoader;
import com.solravia.android.extends_ui.image.ImageRequest;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

/**
 * 店铺分类
 */
@Layout(id = R.layout.cell_shop_category)
public class ShopCategoryCell extends BaseCell
{
    @ViewById(id = R.id.imageIV) private ImageView image;
    @ViewById(id = R.id.nameTV) private TextView nameText;
    /*data*/ private ProductItem categoryData;

    public ShopCategoryCell(Context context)
    {
        super(context);
        init();
    }

    public ShopCategoryCell(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    /**
     * 初始化
     */
    private void init()
    {

    }

    /**
     * 更新UI
     */
    @Override
    public void bind(Object data)
    {
        // data must be a ProductItem; any other type throws ClassCastException.
        categoryData = (ProductItem) data;
        // The image URL is detail.url under a fixed file-server prefix; unlike the cart rows, no
        // placeholder or corner filter is set, so the view keeps whatever the loader gives until
        // the image arrives.
        ImageRequest request = new ImageRequest(getContext(), "http://files.app.example/" + categoryData.detail.url, image, 4);
        ImageLoader.getInstance().load(request);
        // The label text comes from detail.description.
        nameText.setText(categoryData.detail.description);
    }
}
