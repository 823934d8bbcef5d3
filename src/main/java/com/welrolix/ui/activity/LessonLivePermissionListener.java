/*
 * Handles the outcome of the camera and audio permission request on the lesson live screen. When
 * permission is granted, it switches the camera through liveManager. When permission is denied, it
 * shows a toast saying that camera switching can't be used; the request code and result arrays are
 * ignored.
 */
package com.welrolix.ui.activity;

import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.PermissionCallback;

class LessonLivePermissionListener implements PermissionCallback {
    final LessonLiveActivity activity;

    LessonLivePermissionListener(LessonLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(int requestCode, String[] permissions, int[] grantResults) {
        activity.liveManager.switchCamera();
    }

    @Override
    public void onDenied(int requestCode, String[] permissions, int[] grantResults) {
        DimenUtils.showToast("您未同意摄像头和录音权限，无法使用摄像头切换功能");
    }
}
