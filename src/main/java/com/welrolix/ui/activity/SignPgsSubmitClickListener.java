/*
 * Submits the sign-up form on click. The activity's pgsId and the current name and phone text go
 * to HttpHelper.addPgsUser, with one listener for the reply and one for errors.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.infrastructure.http.api.HttpHelper;

class SignPgsSubmitClickListener implements View.OnClickListener {
    final SignPgsActivity activity;

    SignPgsSubmitClickListener(SignPgsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HttpHelper.getInstance().addPgsUser(activity.pgsId, activity.userNameET.getText().toString(), activity.userPhoneET.getText().toString(),
                new SignPgsSubmitSuccessListener(this),new SignPgsSubmitErrorListener(this));
    }
}
