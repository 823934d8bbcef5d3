/*
 * Receives angle messages (what 888) from AutoRotateManager's accelerometer listener and applies
 * them to the manager's activity. It requests a new orientation only when the angle's band differs
 * from the manager's portrait flag.
 */
package com.welrolix.util;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;

class RotationHandler extends Handler {

    final AutoRotateManager owner;

    RotationHandler(AutoRotateManager autoRotateManager) {
        this.owner = autoRotateManager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 888:
                int orientation = msg.arg1;
                // Angles from 45 to 225 (except exactly 135, which falls through) change nothing,
                // and so do -1 and the boundary values 0, 225 and 315.
                if ((orientation > 45 && orientation < 135) || (orientation > 135 && orientation < 225)) {

                } else if (orientation > 225 && orientation < 315) { // 强制横屏
                    // Checking the flag first means a request is made only on a change. For
                    // example, 270 while portrait switches to landscape once, and further readings
                    // near 270 do nothing.
                    if (owner.portrait) {
                        owner.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        owner.portrait = false;
                    }
                } else if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) { // 强制竖屏
                    if (!owner.portrait) {
                        owner.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        owner.portrait = true;
                    }
                }
                break;
        }
    }
}
