/*
 * Forwards the mobile field's validity to the ModifyUserPasswordView button toggle, whose
 * interceptor can still turn a true request into false.
 */
package com.welrolix.ui.view;

import com.solravia.android.extends_ui.helper.MultiTextValidator;

class MobileValidityListener implements MultiTextValidator.ValidityListener {
    final ModifyUserPasswordView owner;

    MobileValidityListener(ModifyUserPasswordView owner) {
        this.owner = owner;
    }

    @Override
    public void onValidChanged(boolean isValid) {
        this.owner.buttonStateController.setValue(isValid);
    }
}
