/*
 * Declares the views of one saved-product item: a header row with avatar, name and time, then
 * product image, description, price and pay-count texts. bindData only keeps the ThreeSlotItem,
 * and the click target is nongchangLL rather than the yonghuLL row used by the other favourite
 * cells.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.ThreeSlotItem;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;

/**
 * 商品收藏item
 */
@Layout(id = R.layout.cell_wodeshangpinshoucang)
public class MyProductFavoriteCell extends BaseCell  {
    @ViewById(id = R.id.nongchangLL) private LinearLayout nurseryLayout;
    @ViewById(id = R.id.touxiangIV) private ImageView avatarImage;
    @ViewById(id = R.id.mingchengTV) private TextView nameText;
    @ViewById(id = R.id.shijianTV) private TextView timeText;
    @ViewById(id = R.id.shangpinIV) private ImageView productImage;
    @ViewById(id = R.id.miaoshuTV) private TextView descText;
    @ViewById(id = R.id.jiageTV) private TextView priceText;
    @ViewById(id = R.id.fukuanrenshuTV) private TextView payCountText;

    private ThreeSlotItem data;

    public MyProductFavoriteCell(Context context) {
        super(context);
    }

    public MyProductFavoriteCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Object data) {
        // Any other item type throws ClassCastException.
        this.data = (ThreeSlotItem)data;
    }

    @ViewClick(ids = R.id.nongchangLL)
    private void onClick(View view) {
    }
}
