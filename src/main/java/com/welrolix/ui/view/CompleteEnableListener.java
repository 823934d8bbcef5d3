/*
 * Enables BindMobileCodeView's complete button only while its validator reports both the code and
 * password fields valid.
 */
package com.welrolix.ui.view;

import com.solravia.android.extends_ui.helper.MultiTextValidator;

class CompleteEnableListener implements MultiTextValidator.ValidityListener {
    final BindMobileCodeView owner;
    CompleteEnableListener(BindMobileCodeView owner) {this.owner = owner;}

    @Override
    public void onValidChanged(boolean valid) {
        owner.completeTV.setEnabled(valid);
    }
}
