/*
 * Shows a shop's goods in a grid that an ItemListController builds inside shopContainer. The
 * controller is created once per cell, and each bind hands it a fresh DataListAdapter over the
 * model's items. Clicks go to ShopGoodItemClickListener, which reads shopData back from this cell.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.welrolix.R;
import com.welrolix.model.ListCellModel;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.controls.DataListAdapter;
import com.solravia.android.extends_ui.controls.ItemListController;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

@Layout(id = R.layout.cell_shop)
public class ShopCell extends BaseCell
{
    @ViewById(id = R.id.shopLL) private LinearLayout shopContainer;
    /*view*/ private ItemListController gridHelper;
    /*data*/ ListCellModel shopData;

    public ShopCell(Context context)
    {
        super(context);
        initHelper();
    }

    public ShopCell(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initHelper();
    }

    private void initHelper()
    {
        // Built in the constructor, so shopContainer must already be injected when super returns;
        // spacing between cells is 5 dp.
        gridHelper = new ItemListController(shopContainer, true, 2);
        gridHelper.setSpacing(DimenUtils.dpToPx(5.0F));
        gridHelper.setOnItemClickListener(new ShopGoodItemClickListener(this));
    }

    @Override
    public void bind(Object data)
    {
        shopData = (ListCellModel) data;
        // shopData stays package-private because the click listener indexes shopData.items by the
        // clicked position.
        gridHelper.setAdapter(new DataListAdapter(shopData.items));
    }
}
