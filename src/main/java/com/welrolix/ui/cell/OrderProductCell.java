/*
 * Order product cell whose layout provides image, description, price, spec and quantity views.
 * bindData casts the item to CountItem and keeps it.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.CountItem;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

@Layout(id = R.layout.cell_dingdanshangpin)
public class OrderProductCell extends BaseCell {
    @ViewById(id = R.id.shangpinIV)
    private ImageView productImage;
    @ViewById(id = R.id.miaoshuTV)
    private TextView descriptionText;
    @ViewById(id = R.id.jiageTV)
    private TextView priceText;
    @ViewById(id = R.id.guigeTV)
    private TextView specText;
    @ViewById(id = R.id.shuliangTV)
    private TextView quantityText;
    private CountItem product;

    public OrderProductCell(Context context) {
        super(context);
    }

    public OrderProductCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Object item) {
        // The cast throws ClassCastException for an item that is not a CountItem.
        this.product = (CountItem) item;
    }
}
