/*
 * Receives the platform profile requested after a successful OAuth login and reports it through
 * the callback of the OauthListener that created it. A null profile and a failure both reach
 * onError with the get_user_info_error string, and a failure also shows a toast. Cancellation only
 * shows a toast.
 */
package com.welrolix;

import com.welrolix.util.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 获取用户信息
 */
class UserInfoListener implements UMAuthListener {
    final OauthListener authListener;

    UserInfoListener(OauthListener authListener) {
        this.authListener = authListener;
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> info) {
        if (info != null) {
            authListener.callback.onSuccess(ShareManager.toShareType(share_media), info);
        } else {
            authListener.callback.onError(ShareManager.toShareType(share_media), authListener.activity.getString(R.string.get_user_info_error));
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        ToastUtil.getInstance().showShort("授权失败");
        authListener.callback.onError(ShareManager.toShareType(share_media), authListener.activity.getString(R.string.get_user_info_error));
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        ToastUtil.getInstance().showShort("用户取消");
    }
}
