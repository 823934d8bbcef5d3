/*
 * Share button handler for DynamicDetailActivity: passes title, content, link and image to
 * ShareManager for Weixin, Weixin circle, QQ, Qzone and Sina, records the share info with
 * dynamicId, then opens the popup.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.ShareManager;

class ShareClickListener implements View.OnClickListener {
    final DynamicDetailActivity activity;
    final String title;
    final String content;
    final String url;
    final String imageUrl;
    ShareClickListener(DynamicDetailActivity activity, String title, String content, String url, String imageUrl) { this.activity = activity; this.title = title; this.content = content; this.url = url; this.imageUrl = imageUrl; }

    @Override
    public void onClick(View v) {
        ShareManager.getInstance(activity).shareToWeixin(activity , title, content, url, imageUrl);
        // The circle share takes no content, only title, link and image.
        ShareManager.getInstance(activity).shareToWeixinCircle(activity, title, url, imageUrl);
        ShareManager.getInstance(activity).shareToQq(activity, title, content, url, imageUrl);
        ShareManager.getInstance(activity).shareToQzone(activity, title, content, url, imageUrl);
        // Sina gets a single text made of the title, a view-details label and imageUrl, plus the
        // link.
        ShareManager.getInstance(activity).shareToSina(activity, title + "，查看详情：" + imageUrl, url);
        ShareManager.getInstance(activity).setShareInfo(7, activity.dynamicId);
        // showPopup runs after all the setup calls above.
        ShareManager.getInstance(activity).showPopup(activity, imageUrl);
    }
}
