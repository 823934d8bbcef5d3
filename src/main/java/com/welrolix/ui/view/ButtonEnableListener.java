/*
 * Mirrors the get-code toggle of ResetPassword2View onto its get-verify-code button, so every
 * toggle change enables or disables that button.
 */
package com.welrolix.ui.view;

import com.solravia.core.toggle.Toggle;

final class ButtonEnableListener implements Toggle.Listener {
    private final ResetPassword2View owner;ButtonEnableListener(ResetPassword2View owner) {this.owner = owner;}
    @Override public void onValueChanged(Toggle enabler, boolean isEnabled) {
        owner.getVerifyCodeButton.setEnabled(isEnabled);
    }
}
