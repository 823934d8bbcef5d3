package com.welrolix.ui.view;

import com.solravia.core.state.ButtonStateController;

class ButtonStateListener implements ButtonStateController.StateChangeListener {
    final ModifyUserPasswordView owner;

    ButtonStateListener(ModifyUserPasswordView owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(ButtonStateController controller, boolean isEnable) {
        // Only the get-code button follows this controller. The complete button is driven by
        // CodeValidityListener.
        this.owner.getVerifyCodeTextView.setEnabled(isEnable);
    }
}
