/*
 * Passes a successful account-login task result on to UsernamePasswordLoginView.onLoginSuccess and
 * ignores the result object itself.
 */
package com.welrolix.ui.view;

import com.solravia.android.loader.ui.ResultCallback;

class LoginSuccessCallback extends ResultCallback {
    final UsernamePasswordLoginView view;

    LoginSuccessCallback(UsernamePasswordLoginView usernamePasswordLoginView) {
        this.view = usernamePasswordLoginView;
    }

    @Override
    public void onSuccess(Object obj) {
        this.view.onLoginSuccess();
    }
}
