/*
 * Loader callback for AddReceiveGoodAddressActivity. On success, it stores the loaded key view as
 * the activity's addressView after casting it to ReceiveAddressView, so any other view type would
 * throw ClassCastException.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.ui.view.ReceiveAddressView;
import com.solravia.android.loader.ui.LoaderCallback;

class ReceiveAddressSaveListener extends LoaderCallback {
    final AddReceiveGoodAddressActivity activity;

    ReceiveAddressSaveListener(AddReceiveGoodAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(View keyView) {
        activity.addressView = (ReceiveAddressView)keyView;
    }
}
