/*
 * Keeps the complete button of the second registration step in step with the validator.
 */
package com.welrolix.ui.view;

import com.solravia.android.extends_ui.helper.MultiTextValidator;

class RegistTwoStateListener implements MultiTextValidator.ValidityListener {
	final NewUserRegist2View owner;

	RegistTwoStateListener(NewUserRegist2View owner) {
		this.owner = owner;
	}

	@Override
	public void onValidChanged(boolean isValid) {
		// Runs on each validity change, so the button is enabled only while both watched fields
		// are valid.
		owner.completeButton.setEnabled(isValid);
	}
}
