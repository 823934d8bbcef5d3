package com.welrolix.ui.view;

import com.solravia.core.state.BooleanState;

final class ButtonEnableListener implements BooleanState.OnChangeListener {
    private final ResetPassword2View owner;ButtonEnableListener(ResetPassword2View owner) {this.owner = owner;}
    @Override public void onChanged(BooleanState enabler, boolean isEnabled) {
        // Mirrors the state onto the get-code button.
        owner.getVerifyCodeButton.setEnabled(isEnabled);
    }
}
