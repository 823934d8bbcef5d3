/*
 * Group header cell for a city list that writes the TitledList title into nameText.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.TitledList;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

@Layout(id = R.layout.cell_city_group)
public class CityGroupCell extends BaseCell {
    @ViewById(id = R.id.nameTV)
    private TextView nameText;
    private TitledList group;

    public CityGroupCell(Context context) {
        super(context);
        // init has an empty body, so both constructors only set up the injected view.
        init();
    }

    public CityGroupCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

    }

    @Override
    public void bindData(Object item) {
        // The cast requires a TitledList. Only its title field is read.
        group = (TitledList) item;
        nameText.setText(group.title);
    }
}
