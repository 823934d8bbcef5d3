/*
 * Enables the owner's complete button when MultiTextValidator reports its fields valid, and
 * disables it when they are not.
 */
package com.welrolix.ui.view;

import com.solravia.android.extends_ui.helper.MultiTextValidator;

/**
 * 完成按钮可用状态
 */
class ShopNameValidCallback implements MultiTextValidator.ValidityListener{
    
    final OpenShopView owner;
    
    ShopNameValidCallback(OpenShopView owner) { this.owner = owner; }

    @Override
    public void onValidChanged(boolean isValid) {
        owner.completeView.setEnabled(isValid);
    }
    
}
