package com.welrolix.ui.view;

import com.welrolix.net.s;
import com.welrolix.net.x;

/**
 * Error callback for the unlike request. It leaves the row, count and isSupport unchanged.
 */
class CancelSupportErrorListener implements s.a_2 {
    final SupportClickListener parent;

    CancelSupportErrorListener(SupportClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(x error) {

    }
}
