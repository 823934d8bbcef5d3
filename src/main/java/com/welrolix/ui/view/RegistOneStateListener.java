/*
 * Keeps the send-code button of the first registration step in step with the validator.
 */
package com.welrolix.ui.view;

import com.solravia.android.extends_ui.helper.MultiTextValidator;

class RegistOneStateListener implements MultiTextValidator.ValidityListener {
	final NewUserRegist1View owner;

	RegistOneStateListener(NewUserRegist1View owner) {
		this.owner = owner;
	}

	@Override
	public void onValidChanged(boolean isValid) {
		// Runs on each validity change, so the button is enabled only while the mobile field is
		// valid.
		owner.sendCodeButton.setEnabled(isValid);
	}
}
