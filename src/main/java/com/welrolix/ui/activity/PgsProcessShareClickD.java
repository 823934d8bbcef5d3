/*
 * On click, fills the ShareManager singleton with the activity's share title, subtitle, image and
 * link for all targets, records pgsId through setShareInfo, and finally shows the share popup for
 * the link.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.ShareManager;

class PgsProcessShareClickD implements View.OnClickListener {
    final PgsProcessDetailActivity activity;

    PgsProcessShareClickD(PgsProcessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareManager.getInstance(activity).shareToWeixin(activity, activity.shareTitle, activity.shareSubtitle, activity.shareImageUrl, activity.shareUrl);
        // No subtitle is passed for moments.
        ShareManager.getInstance(activity).shareToWeixinCircle(activity, activity.shareTitle, activity.shareImageUrl, activity.shareUrl);
        ShareManager.getInstance(activity).shareToQq(activity, activity.shareTitle, activity.shareSubtitle, activity.shareImageUrl, activity.shareUrl);
        ShareManager.getInstance(activity).shareToQzone(activity, activity.shareTitle, activity.shareSubtitle, activity.shareImageUrl, activity.shareUrl);
        // Sina's text joins the title, a "view details" label and the link into one string, with
        // the image passed separately.
        ShareManager.getInstance(activity).shareToSina(activity, activity.shareTitle + "，查看详情：" + activity.shareUrl, activity.shareImageUrl);
        ShareManager.getInstance(activity).setShareInfo(5, activity.pgsId);

        // 分享
        ShareManager.getInstance(activity).showPopup(activity, activity.shareUrl);
    }
}
