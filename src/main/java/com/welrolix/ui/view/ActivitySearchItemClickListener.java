/*
 * Click handler for ActivitySearchView's result list; it reads the tapped entry from the view's
 * shared viewModel.items and launches PgsProcessDetailActivity through ActivityLauncher with the
 * entry's activity id as the pgs_id extra.
 */
package com.welrolix.ui.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welrolix.model.CategoryItem;
import com.welrolix.ui.activity.PgsProcessDetailActivity;

/**
 * Opens the process detail for a tapped search row.
 */
class ActivitySearchItemClickListener implements AdapterView.OnItemClickListener {
    final ActivitySearchView searchView;

    ActivitySearchItemClickListener(ActivitySearchView view) {
        this.searchView = view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // A fresh bundle is built for each tap, so no extras carry over between taps.
        Bundle bundle = new Bundle();
        // The row index is used directly into viewModel.items and cast to CategoryItem. Rows must
        // match that list one to one.
        bundle.putString("pgs_id", ((CategoryItem) searchView.viewModel.items.get(index)).details.getActivityId());
        com.solravia.android.extends_ui.activity.ActivityLauncher.startActivity(PgsProcessDetailActivity.class, -1, bundle);
    }
}
