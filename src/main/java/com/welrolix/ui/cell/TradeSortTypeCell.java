/*
 * Shows one trade sort option as a text chip whose colors follow the tag's selected flag.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.TagItem;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

/**
 * 交易排序方式
 */
@Layout(id = R.layout.cell_trade_sort_type)
public class TradeSortTypeCell extends BaseCell
{
    @ViewById(id = R.id.contentTV) private TextView contentText;
    /*data*/ private TagItem sortTypeData;

    public TradeSortTypeCell(Context context)
    {
        super(context);
    }

    @Override
    public void bind(Object data)
    {
        // data must be a TagItem; any other type throws ClassCastException.
        sortTypeData = (TagItem) data;
        contentText.setText(sortTypeData.tag.getName());
        // Text color and background both branch on isSelected: a selected chip gets one fixed
        // color with select_true, and an unselected one gets the other color with select_false.
        contentText.setTextColor(sortTypeData.tag.isSelected() ? Color.parseColor("#ffffff") : Color.parseColor("#aaaaaa"));
        contentText.setBackgroundResource(sortTypeData.tag.isSelected() ? R.drawable.shape_trade_sort_type_select_true : R.drawable.shape_trade_sort_type_select_false);
    }
}
