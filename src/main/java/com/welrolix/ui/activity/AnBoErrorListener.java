/*
 * Error callback for requests from the detail activity; onErrorResponse leaves the activity
 * untouched, so a NetworkError produces no visible change.
 */
package com.welrolix.ui.activity;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks.ErrorListener;

class AnBoErrorListener implements ErrorListener {
    final AnBoDetailActivity activity;

    AnBoErrorListener(AnBoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(NetworkError networkError) {

    }
}
