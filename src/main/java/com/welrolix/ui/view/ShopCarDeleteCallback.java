/*
 * Reads owner.cartModel at success time, so the rebind uses whatever model ShopCarView holds at
 * that point.
 */
package com.welrolix.ui.view;

import com.solravia.android.loader.ui.ResultCallback;

/**
 * Rebinds the owner's current model once the delete task succeeds.
 */
class ShopCarDeleteCallback extends ResultCallback {
    final ShopCarView owner;

    ShopCarDeleteCallback(ShopCarView view)
    {
        super();
        owner = view;
    }

    @Override
    public void onSuccess(Object obj)
    {
        owner.bindData(owner.cartModel);
    }
}
