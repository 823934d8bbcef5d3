/*
 * On a successful password reset, shows the returned message as a toast and opens the username and
 * password login screen.
 */
package com.welrolix.ui.view;

import com.welrolix.ui.activity.UsernamePasswordLoginActivity;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.ui.ResultCallback;

final class ResetPasswordCallback extends ResultCallback {
    private final ResetPassword2View owner;ResetPasswordCallback(final ResetPassword2View owner) {this.owner = owner;}
    @Override public void onSuccess(Object data) {
        // The result must be a String, since it is cast directly.
        DimenUtils.showToast((String) data);
        ActivityLauncher.startActivity(UsernamePasswordLoginActivity.class, 4);
    }
}
