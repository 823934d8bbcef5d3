/*
 * Group header cell for the invite-people list that writes the TitledItems title into
 * groupNameText.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.TitledItems;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

@Layout(id = R.layout.cell_create_activity_invite_people_group)
public class InvitePeopleGroupCell extends BaseCell {
    @ViewById(id = R.id.groupNameTV)
    private TextView groupNameText;
    private TitledItems group;
    public InvitePeopleGroupCell(Context context) {
        super(context);
        // init has no body, so construction only sets up the injected view.
        init();
    }

    public InvitePeopleGroupCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    private void init(){

    }
    @Override
    public void bindData(Object item) {
        // The item must be a TitledItems. Only title is read.
        group = (TitledItems) item;
        groupNameText.setText(group.title);
    }
}
