/*
 * Receives the outcome of an OAuth login started by ShareManager.oauthLogin. Success is not
 * reported at once: onComplete requests the platform profile and passes a UserInfoListener that
 * uses this object's callback and activity, so the caller hears of success only when the profile
 * arrives.
 */
package com.welrolix;

import android.app.Activity;

import com.welrolix.util.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 授权监听
 */
class OauthListener implements UMAuthListener {
    final ShareManager shareManager;
    final ShareManager.ShareCallback callback;
    final Activity activity;

    OauthListener(ShareManager shareManager, ShareManager.ShareCallback callback, Activity activity) {
        this.shareManager = shareManager;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        String message = throwable.getMessage();
        callback.onError(ShareManager.toShareType(share_media), message);
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        shareManager.shareApi.getPlatformInfo(activity, share_media, new UserInfoListener(this));
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        // Cancelling only shows a toast; the callback gets neither onSuccess nor onError.
        ToastUtil.getInstance().showShort("用户取消");
    }
}
