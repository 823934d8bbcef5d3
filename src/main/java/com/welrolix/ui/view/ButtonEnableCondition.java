/*
 * Interceptor handed to the Toggle in ModifyUserPasswordView; on each call it reads that view's
 * countdown timer and mobile field.
 */
package com.welrolix.ui.view;

import com.solravia.core.toggle.Toggle;
import com.solravia.core.util.NumberFormatter;

class ButtonEnableCondition implements Toggle.Interceptor {
    final ModifyUserPasswordView owner;

    ButtonEnableCondition(ModifyUserPasswordView owner) {
        this.owner = owner;
    }

    /**
     * The requested value passes through unchanged only when both checks in the comment below
     * clear. Otherwise the result is false, whatever was requested.
     */
    @Override
    public boolean intercept(boolean originalCondition) {
        // 倒计时中或手机号为空时不可用
        return !this.owner.countdownTimer.isRunning()&&!NumberFormatter.isEmpty(this.owner.mobileEditText.getText().toString())?originalCondition:false;
    }
}
