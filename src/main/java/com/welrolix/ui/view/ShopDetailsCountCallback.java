/*
 * Shows the description length as "n/100" in the owner's counter view each time the LengthWatcher
 * reports a change.
 */
package com.welrolix.ui.view;

import com.solravia.android.extends_ui.helper.LengthWatcher;

/**
 * 店铺描述字数
 */
class ShopDetailsCountCallback implements LengthWatcher.LengthListener {

    final OpenShopView owner;

    ShopDetailsCountCallback(OpenShopView owner) { this.owner = owner; }

    @Override
    public void onLengthChanged(int length) {
        // For example length 37 shows "37/100"; the 100 is display text only and is not enforced
        // here.
        owner.shopDetailsCountView.setText(String.format("%d/100", length));
    }
}
