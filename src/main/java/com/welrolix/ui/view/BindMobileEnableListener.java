/*
 * Enables BindMobileView's get-code button exactly while its MultiTextValidator reports the mobile
 * field valid, and disables it otherwise.
 */
package com.welrolix.ui.view;

import com.solravia.android.extends_ui.helper.MultiTextValidator;

class BindMobileEnableListener implements MultiTextValidator.ValidityListener {
    final BindMobileView owner;
    BindMobileEnableListener(BindMobileView owner) {this.owner = owner;}

    @Override
    public void onValidChanged(boolean valid) {
        owner.getVerifyCodeTV.setEnabled(valid);
    }
}
