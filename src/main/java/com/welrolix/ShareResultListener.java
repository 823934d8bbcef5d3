/*
 * Receives the outcome of every ShareAction built by ShareManager. On success it posts the
 * manager's stored shareType and shareId to the server, and ShareResponseListener clears them. On
 * an error or a cancel it shows a toast and clears them directly, so the next share does not reuse
 * them.
 */
package com.welrolix;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.util.ToastUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享结果监听
 */
class ShareResultListener implements UMShareListener {
    final ShareManager manager;

    ShareResultListener(ShareManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        HttpHelper.getInstance().saveShare(manager.shareType,
                manager.shareId,
                new ShareResponseListener(this), new ShareErrorListener(this));
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtil.getInstance().showShort("分享失败");
        manager.shareType = 0;
        manager.shareId = null;
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastUtil.getInstance().showShort("用户取消");
        manager.shareType = 0;
        manager.shareId = null;
    }
}
