/*
 * Error callback for the enableRelationGoods request. Its handler changes nothing, so the row
 * keeps its shelve button and icons.
 */
package com.welrolix.ui.view;

import com.welrolix.net.ResponseCallbacks;
import com.welrolix.net.NetworkError;

class ShelveErrorListener implements ResponseCallbacks.ErrorListener {
    final ShelveClickListener clickListener;

    ShelveErrorListener(ShelveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onErrorResponse(NetworkError error) {

    }
}
