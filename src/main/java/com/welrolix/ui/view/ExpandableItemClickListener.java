package com.welrolix.ui.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welrolix.model.BadgeItem;
import com.solravia.android.extends_ui.controls.ItemListController;

class ExpandableItemClickListener implements ItemListController.ItemClickListener {
    final UserInfoView owner;

    ExpandableItemClickListener(UserInfoView owner) {
        this.owner = owner;
    }

    /**
     * Position indexes userData.shortcutItems directly. Each entry must be a BadgeItem and is passed
     * to openUserWebPage.
     */
    @Override
    public void onItemClick(LinearLayout linearLayout, ViewGroup viewGroup, View view, int position) {
        BadgeItem badgeItem = (BadgeItem) owner.userData.shortcutItems.get(position);
        owner.openUserWebPage(badgeItem);
    }
}
