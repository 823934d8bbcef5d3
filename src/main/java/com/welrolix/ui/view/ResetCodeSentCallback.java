/*
 * Success handler for the send-code task. It toasts the returned text and starts the owner's
 * countdown at once, so CountdownTickListener begins relabeling the button.
 */
package com.welrolix.ui.view;

import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.loader.ui.ResultCallback;

class ResetCodeSentCallback extends ResultCallback {
    final ModifyUserPasswordView owner;

    ResetCodeSentCallback(ModifyUserPasswordView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object data) {
        DimenUtils.showToast((CharSequence)data);
        this.owner.countdownTimer.startNow();
    }
}
