/*
 * After a code is resent, toasts the returned message and restarts the countdown.
 */
package com.welrolix.ui.view;

import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.loader.ui.ResultCallback;

final class VerifyCodeCallback extends ResultCallback {
    private final ResetPassword2View owner;VerifyCodeCallback(ResetPassword2View owner) {this.owner = owner;}
    @Override public void onSuccess(Object data) {
        DimenUtils.showToast((String) data);
        // The button is only clickable after the counter was reset, so this run starts from 60.
        owner.countDownTimer.startNow();
    }
}
