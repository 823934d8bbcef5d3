/*
 * Opens the shop details screen for a tapped row of the shops section in AllSearchView.
 */
package com.welrolix.ui.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welrolix.model.StyleGroup;
import com.welrolix.ui.activity.ShopDetailsActivity;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.ItemListController;

class ShopItemClickListener implements ItemListController.ItemClickListener {
    final AllSearchView owner;

    ShopItemClickListener(AllSearchView view) {
        this.owner = view;
    }

    @Override
    public void onItemClick(LinearLayout parent, ViewGroup outer, View child, int position) {
        Bundle bundle = new Bundle();
        // The row at that position in owner.data.shops must be a StyleGroup; its info shop id is
        // sent under the key shoid.
        bundle.putString("shoid", ((StyleGroup) owner.data.shops.get(position)).info.getShopId());
        ActivityLauncher.startActivity(ShopDetailsActivity.class, -1, bundle);
    }
}
