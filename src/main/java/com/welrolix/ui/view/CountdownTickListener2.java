/*
 * Updates the send-code button of NewUserRegist2View on each timer tick, counting the owner's
 * countdownSeconds field down and reopening the button when the count reaches zero.
 */
package com.welrolix.ui.view;

import com.welrolix.R;
import com.solravia.android.loader.RepeatTimer;

class CountdownTickListener2 implements RepeatTimer.TickListener {
	final NewUserRegist2View owner;

	CountdownTickListener2(NewUserRegist2View owner) {
		this.owner = owner;
	}

	@Override
	public void onTick(RepeatTimer timer) {
		if (owner.countdownSeconds > 0) {
			owner.sendCodeButton.setEnabled(false);
			owner.sendCodeButton.setText(owner.getContext().getString(R.string.mobile_verify_login_get_verify_code_update_tip, owner.countdownSeconds));
			// With a start of 60, the labels read 60 down to 1, and the tick after 1 takes the
			// else branch.
			owner.countdownSeconds--;
		} else {
			owner.sendCodeButton.setEnabled(true);
			owner.sendCodeButton.setText(owner.getContext().getString(R.string.reset_password_get_verify_code_hint));
			timer.stop();
			// Resets the count so the next startNow, from bindData or a successful resend, counts
			// from 60 again.
			owner.countdownSeconds = 60;
		}
	}
}
