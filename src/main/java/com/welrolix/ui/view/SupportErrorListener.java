package com.welrolix.ui.view;

import com.welrolix.net.s;
import com.welrolix.net.x;

/**
 * Error callback for the like request. It leaves the row, count and isSupport unchanged.
 */
class SupportErrorListener implements s.a_2 {
    final SupportClickListener parent;

    SupportErrorListener(SupportClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(x error) {

    }
}
