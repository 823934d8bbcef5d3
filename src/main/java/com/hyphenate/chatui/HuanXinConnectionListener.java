/*
 * Registered once by HuanXinHelper.init. It ignores connects and every disconnect code except a
 * login of the same account elsewhere; in that case it starts MainActivity from the application
 * context with the conflict extra set.
 */
package com.hyphenate.chatui;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.solravia.android.environment.AppContext;
import com.welrolix.ui.activity.MainActivity;

/**
 * Hears the IM session end. When the same account logged in on another device, MainActivity is
 * brought to the front with the "conflict" extra: it logs out and shows the login-conflict dialog.
 */
class HuanXinConnectionListener implements EMConnectionListener {

    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected(int errorCode) {
        if (errorCode == EMError.USER_LOGIN_ANOTHER_DEVICE) {
            Context context = AppContext.getApplication();
            Intent intent = new Intent(context, MainActivity.class);
            // NEW_TASK is needed to start from the application context. CLEAR_TOP with SINGLE_TOP
            // finishes the screens above an existing MainActivity and hands that instance the
            // intent instead of creating a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("conflict", true);
            context.startActivity(intent);
        }
    }
}
