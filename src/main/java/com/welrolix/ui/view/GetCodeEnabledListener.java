/*
 * Enables the get-verify-code button of ResetPassword1View exactly while the mobile number field
 * passes its validator.
 */
package com.welrolix.ui.view;

import com.solravia.android.extends_ui.helper.MultiTextValidator;

final class GetCodeEnabledListener implements MultiTextValidator.ValidityListener {
    private final ResetPassword1View owner;GetCodeEnabledListener(ResetPassword1View owner) {this.owner = owner;}
    @Override public void onValidChanged(boolean isValid) {
        owner.getVerifyCodeButton.setEnabled(isValid);
    }
}
