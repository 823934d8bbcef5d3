/*
 * Opens the pgs process detail screen for a tapped row of the activities section in AllSearchView.
 */
package com.welrolix.ui.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welrolix.model.CategoryItem;
import com.welrolix.ui.activity.PgsProcessDetailActivity;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.ItemListController;

class PgsItemClickListener implements ItemListController.ItemClickListener {
    final AllSearchView owner;

    PgsItemClickListener(AllSearchView view) {
        this.owner = view;
    }

    @Override
    public void onItemClick(LinearLayout parent, ViewGroup outer, View child, int position) {
        Bundle bundle = new Bundle();
        // The row at the tapped position in owner.data.activities must be a CategoryItem; the
        // activity id from its details is sent under pgs_id.
        bundle.putString("pgs_id", ((CategoryItem) owner.data.activities.get(position)).details.getActivityId());
        ActivityLauncher.startActivity(PgsProcessDetailActivity.class, -1, bundle);
    }
}
