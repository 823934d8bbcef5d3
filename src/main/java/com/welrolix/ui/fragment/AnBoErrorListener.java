/*
 * Receives network errors for AnBoDetailFragment and discards them: onErrorResponse is empty, so a
 * failure changes no view and shows no message.
 */
package com.welrolix.ui.fragment;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;

class AnBoErrorListener implements ResponseCallbacks.ErrorListener {
    final AnBoDetailFragment fragment;

    AnBoErrorListener(AnBoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(NetworkError error) {

    }
}
