/*
 * Shows a shop header row in the cart whose checkbox reflects that shop's goods. bind derives the
 * header's selected flag from all its items. A user toggle writes that flag and posts
 * ShopCarView.RemoveEvent on the default EventBus, and this cell never changes the items' flags
 * itself.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.CategoryCellModel;
import com.welrolix.model.ProductSection;
import com.welrolix.ui.view.ShopCarView;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.ulfybus.EventBus;

import java.util.List;

/**
 * 店铺购物车组（购物车界面）
 */
@Layout(id = R.layout.cell_shop_car_shop_good_group)
public class ShopCarShopGroupCell extends BaseCell implements CompoundButton.OnCheckedChangeListener
{
    @ViewById(id = R.id.rootContainerLL) private LinearLayout rootContainer;
    @ViewById(id = R.id.selectCB) private CheckBox selectBox;
    @ViewById(id = R.id.shopImageIV) private ImageView shopImage;
    @ViewById(id = R.id.shopNameTV) private TextView shopNameText;
    /*data*/ private ProductSection shopGroupData;

    public ShopCarShopGroupCell(Context context)
    {
        super(context);
        initListeners();
    }

    public ShopCarShopGroupCell(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initListeners();
    }

    /**
     * 初始化监听器
     */
    private void initListeners()
    {
        selectBox.setOnCheckedChangeListener(this);
    }

    /**
     * 填充UI
     */
    @Override
    public void bind(Object data)
    {
        // data must be a ProductSection whose items all hold CategoryCellModel; the double cast
        // below is unchecked, so another element type throws ClassCastException inside the loop.
        shopGroupData = (ProductSection) data;

        // 复选框：所有商品都选中时店铺才选中
        boolean isAllChecked = true;
        // Example: three items with the second unselected stop the loop at the second and give
        // false; a section with no items leaves true.
        for (CategoryCellModel shopCarGoodData : (List<CategoryCellModel>)(List<?>) shopGroupData.items)
        {
            if (!shopCarGoodData.data.selected)
            {
                isAllChecked = false;
                break;
            }
        }
        // The header flag is set before setChecked, so onCheckedChanged finds the two equal and
        // posts no event.
        shopGroupData.header.selected = isAllChecked;
        selectBox.setChecked(isAllChecked);

        // 店铺名
        shopNameText.setText(shopGroupData.header.shop.getArea());
    }

    /**
     * 单击整个容器
     */
    @ViewClick(ids = R.id.rootContainerLL) private void onContainerClick(View v)
    {
        // Goes through onCheckedChanged exactly like a direct tap on the box.
        selectBox.setChecked(!selectBox.isChecked());
    }

    /**
     * 店铺多选框改变
     */
    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked)
    {
        // Only a toggle that differs from header.selected is written and posted.
        if (shopGroupData.header.selected != selectBox.isChecked())
        {
            shopGroupData.header.selected = selectBox.isChecked();
            ShopCarView.RemoveEvent removeOneItemEvent = new ShopCarView.RemoveEvent();
            EventBus.getDefault().post(removeOneItemEvent);
        }
    }
}
