/*
 * Click handler that prepares sharing of the current pgs page: the ShareManager singleton receives
 * title, subtitle, image and link for each target, then setShareInfo with pgsId, and showPopup
 * comes last.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.ShareManager;

class PgsProcessShareClickB implements View.OnClickListener {
    final PgsProcessDetailActivity activity;

    PgsProcessShareClickB(PgsProcessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareManager.getInstance(activity).shareToWeixin(activity, activity.shareTitle, activity.shareSubtitle, activity.shareImageUrl, activity.shareUrl);
        // Unlike the other targets, moments takes no subtitle.
        ShareManager.getInstance(activity).shareToWeixinCircle(activity, activity.shareTitle, activity.shareImageUrl, activity.shareUrl);
        ShareManager.getInstance(activity).shareToQq(activity, activity.shareTitle, activity.shareSubtitle, activity.shareImageUrl, activity.shareUrl);
        ShareManager.getInstance(activity).shareToQzone(activity, activity.shareTitle, activity.shareSubtitle, activity.shareImageUrl, activity.shareUrl);
        // For Sina the title and link are merged with a "view details" label into one text, sent
        // with the image.
        ShareManager.getInstance(activity).shareToSina(activity, activity.shareTitle + "，查看详情：" + activity.shareUrl, activity.shareImageUrl);
        ShareManager.getInstance(activity).setShareInfo(5, activity.pgsId);

        // 分享
        ShareManager.getInstance(activity).showPopup(activity, activity.shareUrl);
    }
}
