/*
 * Enables the sign-up confirm button only while the name and phone fields are filled and the
 * agreement box is checked.
 */
package com.welrolix.ui.activity;

import android.widget.CompoundButton;

import com.solravia.android.extends_ui.DimenUtils;

class SignPgsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SignPgsActivity activity;

    SignPgsCheckedListener(SignPgsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // All three inputs are re-checked on every change, whichever button fired it. If any one
        // fails, the button is disabled.
        if (DimenUtils.isEmpty(activity.userNameET) || DimenUtils.isEmpty(activity.userPhoneET)
                || !activity.activityAgrementCB.isChecked()) {
            activity.confirmSignUpTV.setEnabled(false);
        } else {
            activity.confirmSignUpTV.setEnabled(true);
        }
    }
}
