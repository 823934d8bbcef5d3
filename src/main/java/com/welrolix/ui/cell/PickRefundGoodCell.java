/*
 * One good in a refund picker: a rounded image through the app's own ImageLoader, name, price and
 * a selection icon that follows the model's selected flag.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.CheckableDataCellModel;
import com.welrolix.util.ImageLoader;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

@Layout(id = R.layout.cell_pick_refund_good)
public class PickRefundGoodCell extends BaseCell {
    @ViewById(id = R.id.imageIV)
    private ImageView imageView;
    @ViewById(id = R.id.nameTV)
    private TextView nameText;
    @ViewById(id = R.id.priceTV)
    private TextView priceText;
    @ViewById(id = R.id.pickIV)
    private ImageView pickImage;

    private CheckableDataCellModel data;

    public PickRefundGoodCell(Context context) {
        super(context);
    }

    public PickRefundGoodCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Object model) {
        data = (CheckableDataCellModel) model;
        // Only the raw address is passed here; no upload host prefix is added in this class,
        // unlike the other cells.
        ImageLoader.loadRoundedImage(getContext(), data.data.address, imageView);
        nameText.setText(data.data.cover);
        // The price always has two decimals, e.g. 12.5 becomes ￥12.50.
        priceText.setText(String.format("￥%.2f", data.data.latitude));
        // The icon is set on every bind, so a recycled row never shows the previous good's
        // selection.
        pickImage.setImageResource(data.selected ? R.drawable.icon_selected_nor : R.drawable.icon_selected1_nor);
    }
}
