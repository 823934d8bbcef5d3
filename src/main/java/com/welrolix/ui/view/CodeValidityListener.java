/*
 * Enables the complete button of ModifyUserPasswordView while its validator, built over the
 * mobile, code and new-password fields, reports them valid.
 */
package com.welrolix.ui.view;

import com.solravia.android.extends_ui.helper.MultiTextValidator;

class CodeValidityListener implements MultiTextValidator.ValidityListener {
    final ModifyUserPasswordView owner;

    CodeValidityListener(ModifyUserPasswordView owner) {
        this.owner = owner;
    }

    @Override
    public void onValidChanged(boolean isValid) {
        this.owner.completeTextView.setEnabled(isValid);
    }
}
