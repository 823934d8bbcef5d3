package com.welrolix.ui.view;

import com.welrolix.net.s;
import com.welrolix.net.x;

/**
 * Error callback for the shelve request. It leaves the row untouched.
 */
class ShelveErrorListener implements s.a_2 {
    final ShelveClickListener clickListener;

    ShelveErrorListener(ShelveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onErrorResponse(x error) {

    }
}
