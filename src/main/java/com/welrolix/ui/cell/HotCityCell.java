/*
 * Hot city item. bind shows the city name and shows the place icon only for the selected city.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.SwitchCellModel;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

/**
 * 热门城市
 */
@Layout(id = R.layout.cell_hot_city)
public class HotCityCell extends BaseCell {
    @ViewById(id = R.id.placeIV) private ImageView placeImage;	// 选中图标
    @ViewById(id = R.id.nameTV) private TextView nameText;
    private SwitchCellModel city;

    public HotCityCell(Context context) {
        super(context);
        init();
    }

    public HotCityCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
    }

    @Override
    public void bind(Object object) {
        this.city = (SwitchCellModel) object;
        // GONE rather than INVISIBLE, so the icon takes no space when the city is not selected. It
        // is set on every bind, so a recycled cell drops the mark of the previous city.
        placeImage.setVisibility(city.selected ? View.VISIBLE : View.GONE);
        nameText.setText(city.data.getName());
    }
}
