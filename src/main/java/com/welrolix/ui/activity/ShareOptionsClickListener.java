package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.ShareManager;

/**
 * On click, gives the ShareManager the title, content, image URL and link for each share target,
 * records share info, then opens the share popup with the link.
 */
class ShareOptionsClickListener implements View.OnClickListener {
    final AnBoDetailActivity activity;
    final String title;
    final String content;
    final String imageUrl;
    final String link;

    ShareOptionsClickListener(AnBoDetailActivity activity, String title, String content, String imageUrl, String link) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.link = link;
    }

    public void onClick(View v) {
        ShareManager.getInstance(activity).shareToWeixin(activity, title, content, imageUrl, link);
        ShareManager.getInstance(activity).shareToWeixinCircle(activity, title, imageUrl, link);
        ShareManager.getInstance(activity).shareToQq(activity, title, content, imageUrl, link);
        ShareManager.getInstance(activity).shareToQzone(activity, title, content, imageUrl, link);
        // The Sina target takes a single text, built from the title, a fixed label and the link,
        // and no separate content.
        ShareManager.getInstance(activity).shareToSina(activity, title + "，查看详情：" + link, imageUrl);
        // Records 4 together with the activity's anboId, just before the popup opens.
        ShareManager.getInstance(activity).setShareInfo(4, activity.anboId);
        // The popup opens last, after every target above has been set up.
        ShareManager.getInstance(activity).showPopup(activity, link);
    }
}
