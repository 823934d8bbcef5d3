/*
 * Share click for PgsProcessDetailActivity: every target in the ShareManager singleton is set up
 * from the activity's share fields and tagged with pgsId before showPopup is called with the share
 * link.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.ShareManager;

class PgsProcessShareClickC implements View.OnClickListener {
    final PgsProcessDetailActivity activity;

    PgsProcessShareClickC(PgsProcessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareManager.getInstance(activity).shareToWeixin(activity, activity.shareTitle, activity.shareSubtitle, activity.shareImageUrl, activity.shareUrl);
        // The moments call omits the subtitle.
        ShareManager.getInstance(activity).shareToWeixinCircle(activity, activity.shareTitle, activity.shareImageUrl, activity.shareUrl);
        ShareManager.getInstance(activity).shareToQq(activity, activity.shareTitle, activity.shareSubtitle, activity.shareImageUrl, activity.shareUrl);
        ShareManager.getInstance(activity).shareToQzone(activity, activity.shareTitle, activity.shareSubtitle, activity.shareImageUrl, activity.shareUrl);
        // Sina receives one combined text made of the title, a "view details" label and the link,
        // alongside the image.
        ShareManager.getInstance(activity).shareToSina(activity, activity.shareTitle + "，查看详情：" + activity.shareUrl, activity.shareImageUrl);
        ShareManager.getInstance(activity).setShareInfo(5, activity.pgsId);

        // 分享
        ShareManager.getInstance(activity).showPopup(activity, activity.shareUrl);
    }
}
