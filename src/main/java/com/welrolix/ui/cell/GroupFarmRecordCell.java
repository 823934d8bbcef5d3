/*
 * Group title row for the farm record list. It shows the group title and gives the row 15dp of top
 * padding when the GrowNoteGroupCellModel is checked.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.GrowNoteGroupCellModel;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

/**
 * 农事记录分组标题Cell
 */
@Layout(id = R.layout.cell_group_farm_record)
public class GroupFarmRecordCell extends BaseCell {
    @ViewById(id = R.id.rootContainerLL) private LinearLayout rootContainer;
    @ViewById(id = R.id.dateTV) private TextView dateText;
    private GrowNoteGroupCellModel farmRecord;

    public GroupFarmRecordCell(Context context) {
        super(context);
        init(context);
    }

    public GroupFarmRecordCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
    }

    @Override
    public void bind(Object object) {
        farmRecord = (GrowNoteGroupCellModel) object;
        // Both outcomes set the top padding explicitly, so reusing a row that was checked cannot
        // leave the 15dp gap on an unchecked group. The other three sides are read back and kept.
        int paddingTop = farmRecord.checked ? DimenUtils.dpToPx(15) : 0;
        rootContainer.setPadding(rootContainer.getPaddingLeft(), paddingTop, rootContainer.getPaddingRight(), rootContainer.getPaddingBottom());
        dateText.setText(farmRecord.title);
    }
}
