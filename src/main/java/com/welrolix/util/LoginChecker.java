/*
 * Guards actions that need a signed-in user. It returns true when the cached User has a non-empty
 * id. Otherwise it opens the username/password login screen from the current activity and returns
 * false, so callers should stop on false.
 */
package com.welrolix.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.welrolix.model2.User;
import com.welrolix.ui.activity.UsernamePasswordLoginActivity;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

public class LoginChecker {
    /**
     * 检查是否登录 如果没有登录，则返回false，并且弹出登录界面，
     */
    public static boolean ensureLoggedIn() {
        User user = EntityCache.get(User.class);

        if (user != null && !TextUtils.isEmpty(user.getUserId())) {
            return true;
        } else {
            // The current activity is used directly to launch the login screen.
            Activity activity = ActivityLauncher.getCurrentActivity();
            activity.startActivity(new Intent(activity, UsernamePasswordLoginActivity.class));
            return false;
        }
    }
}
