/*
 * Error listener for the recommendation delete request. A network error is dropped here, so edit
 * mode stays on and no reload runs.
 */
package com.welrolix.ui.activity;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;

class GroupRecommendRemoveError implements ResponseCallbacks.ErrorListener {

    final GroupRecommendRemoveClickListener parent;

    GroupRecommendRemoveError(GroupRecommendRemoveClickListener parent) {this.parent = parent;}

    @Override
    public void onErrorResponse(NetworkError error) {
    }
}
