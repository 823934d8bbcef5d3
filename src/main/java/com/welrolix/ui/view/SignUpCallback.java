/*
 * On a successful sign-up task, shows the result, cast to CharSequence, as a toast, then finishes
 * the current activity.
 */
package com.welrolix.ui.view;

class SignUpCallback extends com.solravia.android.loader.ui.ResultCallback {
    final SchoolSignUpView signUpView;

    SignUpCallback(SchoolSignUpView view) {
        signUpView = view;
    }

    @Override
    public void onSuccess(Object result) {
        com.solravia.android.extends_ui.DimenUtils.showToast((CharSequence) result);
        com.solravia.android.extends_ui.activity.ActivityLauncher.finishActivity();
    }

}
