/*
 * Error listener for the recommendation load request. A network error reaches onErrorResponse and
 * is dropped, with no message shown and no reload.
 */
package com.welrolix.ui.activity;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;

class GroupRecommendLoadError implements ResponseCallbacks.ErrorListener {

    final GroupRecommendActivity activity;

    GroupRecommendLoadError(GroupRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(NetworkError error) {
    }
}
