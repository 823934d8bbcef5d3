/*
 * Network error for failed authentication, optionally carrying an Intent that can resolve it. When
 * an Intent is set, getMessage returns a fixed prompt to re-enter credentials instead of the
 * superclass message. The Intent constructor sets no message or response.
 */
package com.welrolix.net;

import android.content.Intent;

public class AuthFailureError extends NetworkError {
    private Intent intent;

    public AuthFailureError() { }

    public AuthFailureError(Intent intentToResolve) {
        intent = intentToResolve;
    }

    public AuthFailureError(NetworkResponse response) {
        super(response);
    }

    public AuthFailureError(String exceptionMessage) {
        super(exceptionMessage);
    }

    public AuthFailureError(String exceptionMessage, Exception reason) {
        super(exceptionMessage, reason);
    }

    public Intent getIntent() {
        return intent;
    }

    @Override
    public String getMessage() {
        if (intent != null) {
            return "User needs to (re)enter credentials.";
        }
        return super.getMessage();
    }
}
