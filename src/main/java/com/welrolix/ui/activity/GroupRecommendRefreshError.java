/*
 * Error listener for the recommendation refresh request. A network error reaches onErrorResponse
 * and is dropped, with no message shown and no reload.
 */
package com.welrolix.ui.activity;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;

class GroupRecommendRefreshError implements ResponseCallbacks.ErrorListener {

    final GroupRecommendActivity activity;

    GroupRecommendRefreshError(GroupRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(NetworkError error) {
    }
}
