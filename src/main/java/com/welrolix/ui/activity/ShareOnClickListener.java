/*
 * Share button handler for RecordDetailActivity: fills each ShareManager target with the title,
 * description, image URL and link captured at construction, records the share as code 3 with
 * recordId, and then opens the popup.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.ShareManager;

class ShareOnClickListener implements View.OnClickListener {
    final RecordDetailActivity activity;
    final String description;
    final String imageUrl;
    final String title;
    final String url;

    ShareOnClickListener(RecordDetailActivity recordDetailActivity, String title, String description, String imageUrl, String url) {
        this.activity = recordDetailActivity;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        ShareManager.getInstance(this.activity).shareToWeixin(this.activity, this.title, this.description, this.imageUrl, this.url);
        // Unlike the other targets, the circle target takes no description.
        ShareManager.getInstance(this.activity).shareToWeixinCircle(this.activity, this.title, this.imageUrl, this.url);
        ShareManager.getInstance(this.activity).shareToQq(this.activity, this.title, this.description, this.imageUrl, this.url);
        ShareManager.getInstance(this.activity).shareToQzone(this.activity, this.title, this.description, this.imageUrl, this.url);
        // For a title of "A" and a url of "u", shareToSina receives "A，查看详情：u" together with the
        // image URL.
        ShareManager.getInstance(this.activity).shareToSina(this.activity, this.title + "，查看详情：" + this.url, this.imageUrl);
        // recordId is read from the activity at click time rather than captured at construction
        // like the other fields.
        ShareManager.getInstance(this.activity).setShareInfo(3, this.activity.recordId);
        ShareManager.getInstance(this.activity).showPopup(this.activity, this.url);
    }
}
