/*
 * Share action for the pgs detail screen: each target gets its content from the activity's share
 * fields through the ShareManager singleton, pgsId is attached via setShareInfo, and then the
 * popup is opened.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.ShareManager;

class PgsProcessShareClickE implements View.OnClickListener {
    final PgsProcessDetailActivity activity;

    PgsProcessShareClickE(PgsProcessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareManager.getInstance(activity).shareToWeixin(activity, activity.shareTitle, activity.shareSubtitle, activity.shareImageUrl, activity.shareUrl);
        // Moments is the one target set without the subtitle.
        ShareManager.getInstance(activity).shareToWeixinCircle(activity, activity.shareTitle, activity.shareImageUrl, activity.shareUrl);
        ShareManager.getInstance(activity).shareToQq(activity, activity.shareTitle, activity.shareSubtitle, activity.shareImageUrl, activity.shareUrl);
        ShareManager.getInstance(activity).shareToQzone(activity, activity.shareTitle, activity.shareSubtitle, activity.shareImageUrl, activity.shareUrl);
        // Sina takes a single string of title, "view details" label and link, plus the image.
        ShareManager.getInstance(activity).shareToSina(activity, activity.shareTitle + "，查看详情：" + activity.shareUrl, activity.shareImageUrl);
        ShareManager.getInstance(activity).setShareInfo(5, activity.pgsId);

        // 分享
        ShareManager.getInstance(activity).showPopup(activity, activity.shareUrl);
    }
}
