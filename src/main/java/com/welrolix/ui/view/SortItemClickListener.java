/*
 * Handles taps in the commission sort panel. It selects the tapped position's tab on the page
 * object and refreshes the flow layout to redraw the selection; no reload happens until confirm.
 */
package com.welrolix.ui.view;

import android.view.View;

import com.solravia.android.extends_ui.controls.FlowLayout;
import com.solravia.android.extends_ui.controls.FlowAdapter;

class SortItemClickListener implements FlowAdapter.OnItemClickListener {
final CommissionDetailsView owner;

    SortItemClickListener(CommissionDetailsView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(FlowLayout parent, View view, int position) {
        owner.commissionBean.selectTab(position);
        owner.sortSelector.refresh();
    }
}
