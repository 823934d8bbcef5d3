package com.welrolix.ui.view;

/**
 * Success handler for the sign-up task.
 */
class SignUpCallback extends com.solravia.android.d.a.l {
    final SchoolSignUpView signUpView;

    SignUpCallback(SchoolSignUpView view) {
        signUpView = view;
    }

    @Override
    public void a(Object result) {
        // The result is cast to CharSequence, so the task has to deliver text.
        com.solravia.android.extends_ui.a_2.a((CharSequence) result);
        com.solravia.android.extends_ui.a.a_2.a();
    }

}
