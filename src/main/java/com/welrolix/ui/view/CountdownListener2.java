/*
 * Drives the once-per-second resend countdown of ResetPassword2View, writing the remaining seconds
 * into the get-code button and keeping it disabled through the shared toggle.
 */
package com.welrolix.ui.view;

import com.welrolix.R;
import com.solravia.android.loader.RepeatTimer;

final class CountdownListener2 implements RepeatTimer.TickListener {
    private final ResetPassword2View owner;CountdownListener2(ResetPassword2View owner) {this.owner = owner;}
    @Override public void onTick(RepeatTimer repeatTimer) {
        // From 60, ticks show 60 down to 0; the next tick finds -1, stops the timer, restores the
        // label and resets to 60.
        if (owner.countdownSeconds < 0) {
            owner.countDownTimer.stop();
            owner.getVerifyCodeButton.setText(owner.getContext().getString(R.string.reset_password_get_verify_code_hint));
            owner.countdownSeconds = 60;
            owner.getCodeEnabler.setValue(true);
        } else {
            owner.getVerifyCodeButton.setText(
                    owner.getContext().getString(R.string.mobile_verify_login_get_verify_code_update_tip, owner.countdownSeconds));
            owner.countdownSeconds--;
            owner.getCodeEnabler.setValue(false);
        }
    }
}
