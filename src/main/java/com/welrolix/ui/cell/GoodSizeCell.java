/*
 * Shows one spec option. bind casts the item to BankCardCellModel and puts its data's value text
 * into the size label.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.BankCardCellModel;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

/**
 * 规格Cell
 */
@Layout(id = R.layout.cell_good_size)
public class GoodSizeCell extends BaseCell {
    @ViewById(id = R.id.goodSizeTV) private TextView sizeText;
    private BankCardCellModel sizeItem;

    public GoodSizeCell(Context context) {
        super(context);
        init();
    }

    public GoodSizeCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
    }

    @Override
    public void bind(Object object) {
        this.sizeItem = (BankCardCellModel) object;
        // A null value leaves the label empty, since TextView.setText accepts null.
        sizeText.setText(sizeItem.data.value);
    }
}
