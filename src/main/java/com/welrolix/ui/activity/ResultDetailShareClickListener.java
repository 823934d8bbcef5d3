/*
 * Fills each ShareManager share target with ResultDetailActivity's title, subject, iconUrl and
 * shareUrl, records the share as code 6 with resultId, and then opens the share popup. All values
 * are read from the activity at click time.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.ShareManager;

class ResultDetailShareClickListener implements View.OnClickListener {
    final ResultDetailActivity activity;

    ResultDetailShareClickListener(ResultDetailActivity resultDetailActivity) {
        this.activity = resultDetailActivity;
    }

    @Override
    public void onClick(View view) {
        ShareManager.getInstance(this.activity).shareToWeixin(this.activity, this.activity.title, this.activity.subject, this.activity.iconUrl, this.activity.shareUrl);
        // The circle target is the only one here that takes no subject text.
        ShareManager.getInstance(this.activity).shareToWeixinCircle(this.activity, this.activity.title, this.activity.iconUrl, this.activity.shareUrl);
        ShareManager.getInstance(this.activity).shareToQq(this.activity, this.activity.title, this.activity.subject, this.activity.iconUrl, this.activity.shareUrl);
        ShareManager.getInstance(this.activity).shareToQzone(this.activity, this.activity.title, this.activity.subject, this.activity.iconUrl, this.activity.shareUrl);
        // shareToSina gets a single combined string plus the icon: for a title of "A" and a url of
        // "u", the string is "A，查看详情：u".
        ShareManager.getInstance(this.activity).shareToSina(this.activity, this.activity.title + "，查看详情：" + this.activity.shareUrl, this.activity.iconUrl);
        ShareManager.getInstance(this.activity).setShareInfo(6, this.activity.resultId);
        // The popup is opened last, after every target has been filled.
        ShareManager.getInstance(this.activity).showPopup(this.activity, this.activity.shareUrl);
    }
}
