/*
 * Result callback that, once the save task succeeds, rebinds the view with its current order data,
 * redrawing every section.
 */
package com.welrolix.ui.view;

import com.solravia.android.loader.ui.ResultCallback;

class ConfirmOrderReloadCallback extends ResultCallback {
    final ConfirmOrderView view;

    ConfirmOrderReloadCallback(ConfirmOrderView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(Object object) {
        view.bindData(view.orderData);
    }
}
