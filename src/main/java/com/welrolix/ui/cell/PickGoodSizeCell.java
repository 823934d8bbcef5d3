/*
 * One size option chip, drawn with the picked shape and white text when its model is selected, and
 * otherwise the not-picked shape with deep text colour. Its label is data.goodsName.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.CheckableCellModel;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

@Layout(id = R.layout.cell_pick_good_size)
public class PickGoodSizeCell extends BaseCell {
    // view
    @ViewById(id = R.id.pickGoodSizeTV)
    private TextView sizeText;

    private CheckableCellModel data;

    public PickGoodSizeCell(Context context) {
        super(context);
        initViews();
    }

    public PickGoodSizeCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {

    }

    @Override
    public void bindData(Object model) {
        data = (CheckableCellModel) model;
        // Both branches set the background and the text colour, so a recycled chip never keeps the
        // look of the option it showed before.
        if (data.selected) {
            sizeText.setBackgroundDrawable(getResources().getDrawable(R.drawable.global_shape_pick_good_size));
            sizeText.setTextColor(Color.WHITE);
        } else {
            sizeText.setBackgroundDrawable(getResources().getDrawable(R.drawable.global_shape_not_pick_good_size));
            sizeText.setTextColor(getResources().getColor(R.color.global_color_deep_text_color));
        }
        sizeText.setText(data.data.goodsName);
    }
}
