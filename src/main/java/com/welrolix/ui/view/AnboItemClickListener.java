/*
 * Opens the anbo detail screen for a tapped row of the anbo section in AllSearchView.
 */
package com.welrolix.ui.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welrolix.model.ChildrenGroup;
import com.welrolix.ui.activity.AnBoDetailActivity;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.ItemListController;

class AnboItemClickListener implements ItemListController.ItemClickListener {
    final AllSearchView owner;

    AnboItemClickListener(AllSearchView view) {
        this.owner = view;
    }

    @Override
    public void onItemClick(LinearLayout parent, ViewGroup outer, View child, int position) {
        Bundle bundle = new Bundle();
        // The position indexes owner.data.anbos as bound at tap time; that row must be a
        // ChildrenGroup, and its source id travels under anbo_id.
        bundle.putString("anbo_id", ((ChildrenGroup) owner.data.anbos.get(position)).source.getId());
        ActivityLauncher.startActivity(AnBoDetailActivity.class, -1, bundle);
    }
}
