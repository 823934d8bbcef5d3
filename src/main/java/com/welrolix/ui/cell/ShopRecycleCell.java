/*
 * Shows a single picture for a SpecHeader, loaded through ImageLoaderProxy.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.welrolix.R;
import com.welrolix.model.SpecHeader;
import com.solravia.android.extends_ui.loader.ImageLoaderProxy;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

@Layout(id = R.layout.cell_shop_recyle)
public class ShopRecycleCell extends BaseCell
{
    @ViewById(id = R.id.picIV) private ImageView picImage;
    /*data*/ private SpecHeader shopRecycleData;

    public ShopRecycleCell(Context context)
    {
        super(context);
        init();
    }

    public ShopRecycleCell(Context context, AttributeSet attrs)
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
     * 填充UI
     */
    @Override
    public void bind(Object data)
    {
        // data must be a SpecHeader; any other type throws ClassCastException.
        shopRecycleData = (SpecHeader) data;
        // The URL is summary.getImageUrl() under a fixed file-server prefix, and default_big_pic
        // is passed as the placeholder resource rather than the ic_default_tou used by the other
        // cells.
        ImageLoaderProxy.getInstance().display("http://files.app.example/" + shopRecycleData.summary.getImageUrl(), R.drawable.default_big_pic, picImage);
    }
}
