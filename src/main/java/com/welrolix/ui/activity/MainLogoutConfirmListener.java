/*
 * Handles confirmation of MainActivity's conflict dialog by logging the user out. It dismisses the
 * dialog and clears the activity's reference to it. It then resets the application's city id, city
 * name, latitude and longitude to defaults, logs out the cached User and opens the
 * username/password login screen.
 */
package com.welrolix.ui.activity;

import android.content.DialogInterface;

import com.welrolix.WelroLixApplication;
import com.welrolix.model2.User;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

/**
 * MainActivity 主页
 */
class MainLogoutConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainLogoutConfirmListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.conflictDialog = null;
        WelroLixApplication.setCityId(0);
        WelroLixApplication.setCityName("北京");
        WelroLixApplication.setLatitude(0.0);
        WelroLixApplication.setLongitude(0.0);
        try {
            // Any exception from fetching or logging out the cached user is swallowed, so the city
            // reset has already happened and the login screen still opens.
            EntityCache.getSerializable(User.class).logout();
        } catch (Exception e) {}
        ActivityLauncher.startActivity(UsernamePasswordLoginActivity.class);
    }
}
