/*
 * Failure callback for a support request sent from RecordDetailFragment; onErrorResponse makes no
 * call on the stored owner, so the error leaves the fragment as it was.
 */
package com.welrolix.ui.fragment;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks.ErrorListener;

class RecordSupportErrorListener implements ErrorListener {
final RecordDetailFragment owner;

RecordSupportErrorListener(RecordDetailFragment owner) {
    this.owner = owner;
    }

/**
 * A failed like request is ignored, and the displayed count is left as it is.
 */
@Override
public void onErrorResponse(NetworkError error) {

    }
}
