/*
 * Copies the validity reported by MultiTextValidator onto the sign-up view's confirm button,
 * enabling it only while valid.
 */
package com.welrolix.ui.view;

class SignUpEnableListener implements com.solravia.android.extends_ui.helper.MultiTextValidator.ValidityListener {
    final SchoolSignUpView signUpView;

    SignUpEnableListener(SchoolSignUpView signUpView) {
        this.signUpView = signUpView;
    }

    @Override
    public void onValidChanged(boolean valid) {
        signUpView.confirmText.setEnabled(valid);
    }
}
