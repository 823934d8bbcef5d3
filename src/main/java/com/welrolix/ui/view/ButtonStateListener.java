/*
 * Copies each value of the ModifyUserPasswordView toggle onto the enabled state of that view's
 * get-code text view, so the toggle drives the button.
 */
package com.welrolix.ui.view;

import com.solravia.core.toggle.Toggle;

class ButtonStateListener implements Toggle.Listener {
    final ModifyUserPasswordView owner;

    ButtonStateListener(ModifyUserPasswordView owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChanged(Toggle controller, boolean isEnable) {
        this.owner.getVerifyCodeTextView.setEnabled(isEnable);
    }
}
