/*
 * Enables the complete button of ResetPassword2View only while the verify-code and new-password
 * fields both pass their validator.
 */
package com.welrolix.ui.view;

import com.solravia.android.extends_ui.helper.MultiTextValidator;

final class CompleteEnabledListener implements MultiTextValidator.ValidityListener {
    private final ResetPassword2View owner;CompleteEnabledListener(ResetPassword2View owner) {this.owner = owner;}
    @Override public void onValidChanged(boolean isValid) {
        owner.completeButton.setEnabled(isValid);
    }
}
