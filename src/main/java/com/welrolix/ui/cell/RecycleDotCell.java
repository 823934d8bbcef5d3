/*
 * One indicator dot: ic_lun when the bound ToggleCellModel is checked, ic_lun1 otherwise. Both
 * branches set the image, so a recycled dot never keeps its previous state.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.welrolix.R;
import com.welrolix.model.ToggleCellModel;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

@Layout(id = R.layout.cell_recyle_dot)
public class RecycleDotCell extends BaseCell {

    @ViewById(id = R.id.recyleDotIV)
    private ImageView dotImage;
    private ToggleCellModel data;

    public RecycleDotCell(Context context) {
        super(context);
        initViews();
    }

    public RecycleDotCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {


    }

    @Override
    public void bindData(Object model) {
        data = (ToggleCellModel) model;
        if (data.checked) {
            dotImage.setImageResource(R.drawable.ic_lun);
        } else {
            dotImage.setImageResource(R.drawable.ic_lun1);
        }
    }
}
