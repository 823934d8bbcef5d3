/*
 * Opens the user info screen for a tapped row of the users section in AllSearchView.
 */
package com.welrolix.ui.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welrolix.model.LabelItem;
import com.welrolix.ui.activity.UserInfoActivity;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.ItemListController;

class UserItemClickListener implements ItemListController.ItemClickListener {
    final AllSearchView owner;

    UserItemClickListener(AllSearchView view) {
        this.owner = view;
    }

    @Override
    public void onItemClick(LinearLayout parent, ViewGroup outer, View child, int position) {
        Bundle bundle = new Bundle();
        // The tapped position indexes owner.data.users, whose rows must be LabelItem; the user id
        // from their config travels under userId.
        bundle.putString("userId", ((LabelItem) owner.data.users.get(position)).config.getUserId());
        ActivityLauncher.startActivity(UserInfoActivity.class, -1, bundle);
    }
}
