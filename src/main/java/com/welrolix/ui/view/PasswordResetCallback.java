/*
 * Success handler for ModifyUserPasswordView's modify task. It shows the returned text as a toast,
 * which requires that text to be a CharSequence for the cast, then starts
 * UsernamePasswordLoginActivity.
 */
package com.welrolix.ui.view;

import com.welrolix.ui.activity.UsernamePasswordLoginActivity;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.ui.ResultCallback;

class PasswordResetCallback extends ResultCallback {
    final ModifyUserPasswordView owner;

    PasswordResetCallback(ModifyUserPasswordView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object data) {
        DimenUtils.showToast((CharSequence)data);
        ActivityLauncher.startActivity(UsernamePasswordLoginActivity.class, 4);
    }
}
