/*
 * Tick handler for the password-reset countdown; it reads and writes the counter, label and toggle
 * fields of ModifyUserPasswordView.
 */
package com.welrolix.ui.view;

import com.solravia.android.loader.RepeatTimer;

class CountdownTickListener implements RepeatTimer.TickListener {
    final ModifyUserPasswordView owner;

    CountdownTickListener(ModifyUserPasswordView owner) {
        this.owner = owner;
    }

    @Override
    public void onTick(RepeatTimer timer) {
        // At zero the timer stops, the start label returns, the count resets to 60 and the toggle
        // is asked to enable. Before that the label shows the count and then decrements it, so 60
        // shows as "60s".
        if(this.owner.countdownSeconds <= 0) {
            timer.stop();
            this.owner.getVerifyCodeTextView.setText("获取验证码");
            this.owner.countdownSeconds = 60;
            this.owner.buttonStateController.setValue(true);
        } else {
            this.owner.getVerifyCodeTextView.setText(String.format("%ds", new Object[]{Integer.valueOf(this.owner.countdownSeconds)}));
            this.owner.countdownSeconds--;
            this.owner.buttonStateController.setValue(false);
        }

    }
}
