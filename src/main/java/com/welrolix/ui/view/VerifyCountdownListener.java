/*
 * Counts down BindMobileCodeView's get-code button once per tick. Starting from 60, the disabled
 * button shows 60 through 1 over sixty ticks. The next tick, with 0 left, enables it, shows the
 * hint, stops the timer and resets the counter to 60.
 */
package com.welrolix.ui.view;

import com.welrolix.R;
import com.solravia.android.loader.RepeatTimer;

class VerifyCountdownListener implements RepeatTimer.TickListener {
    final BindMobileCodeView owner;
    VerifyCountdownListener(BindMobileCodeView owner) {this.owner = owner;}

    @Override
    public void onTick(RepeatTimer timer) {
        if (owner.countdownSeconds > 0) {
            owner.getVerifyCodeTV.setEnabled(false);
            owner.getVerifyCodeTV.setText(owner.getContext().getString(R.string.mobile_verify_login_get_verify_code_update_tip, owner.countdownSeconds));
            owner.countdownSeconds--;
        } else {
            owner.getVerifyCodeTV.setEnabled(true);
            owner.getVerifyCodeTV.setText(owner.getContext().getString(R.string.reset_password_get_verify_code_hint));
            timer.stop();
            owner.countdownSeconds = 60;
        }
    }
}
