/*
 * Shows one order change note: the tip string resource filled with the change's date and then its
 * name as format arguments.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.InvoiceCellModel;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

@Layout(id = R.layout.cell_orderchange)
public class OrderChangeCell extends BaseCell {
    @ViewById(id = R.id.orderChangeTV)
    private TextView orderChangeText;

    private InvoiceCellModel data;

    public OrderChangeCell(Context context) {
        super(context);
    }

    public OrderChangeCell(Context context, AttributeSet Attr) {
        super(context, Attr);
    }

    @Override
    public void bindData(Object model) {
        // Any model that is not an InvoiceCellModel throws ClassCastException here.
        data = (InvoiceCellModel) model;
        orderChangeText.setText(getContext().getString(R.string.order_details_order_change_tip, data.data.getDate(), data.data.getName()));
    }
}
