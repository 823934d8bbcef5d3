/*
 * Handles taps on the share image installed by setShareInfo. Each tap sets up every share channel
 * from the activity's current share fields, stores the score info fixed when the listener was
 * made, and then shows the share popup. Because the fields are read at tap time, a later showShare
 * or setShareInfo message changes what an earlier listener shares.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.ShareManager;

class ShareClickListener2 implements View.OnClickListener {
    final JsMessageTask jsTask;
    final int scoreType;
    final String scoreId;

    ShareClickListener2(JsMessageTask jsTask, int scoreType, String scoreId) {
        this.jsTask = jsTask;
        this.scoreType = scoreType;
        this.scoreId = scoreId;
    }

    @Override
    public void onClick(View v) {
        // Every channel gets the title, the link, and an image URL made by prefixing shareIconUrl
        // with a fixed host. The circle variant leaves out the subject, and Sina gets the title
        // and link joined into one text.
        ShareManager.getInstance(jsTask.webActivity.activity).shareToWeixin(jsTask.webActivity.activity, jsTask.webActivity.activity.shareTitle, jsTask.webActivity.activity.shareSubject, "http://upload.images.example/" + jsTask.webActivity.activity.shareIconUrl, jsTask.webActivity.activity.shareScheme);
        ShareManager.getInstance(jsTask.webActivity.activity).shareToWeixinCircle(jsTask.webActivity.activity, jsTask.webActivity.activity.shareTitle, "http://upload.images.example/" + jsTask.webActivity.activity.shareIconUrl, jsTask.webActivity.activity.shareScheme);
        ShareManager.getInstance(jsTask.webActivity.activity).shareToQq(jsTask.webActivity.activity, jsTask.webActivity.activity.shareTitle, jsTask.webActivity.activity.shareSubject, "http://upload.images.example/" + jsTask.webActivity.activity.shareIconUrl, jsTask.webActivity.activity.shareScheme);
        ShareManager.getInstance(jsTask.webActivity.activity).shareToQzone(jsTask.webActivity.activity, jsTask.webActivity.activity.shareTitle, jsTask.webActivity.activity.shareSubject, "http://upload.images.example/" + jsTask.webActivity.activity.shareIconUrl, jsTask.webActivity.activity.shareScheme);
        ShareManager.getInstance(jsTask.webActivity.activity).shareToSina(jsTask.webActivity.activity, jsTask.webActivity.activity.shareTitle + "，查看详情：" + jsTask.webActivity.activity.shareScheme, "http://upload.images.example/" + jsTask.webActivity.activity.shareIconUrl);
        // The score info is set after the channels and before the popup, in the same order as in
        // showShare.
        ShareManager.getInstance(jsTask.webActivity.activity).setShareInfo(scoreType, scoreId);
        ShareManager.getInstance(jsTask.webActivity.activity).showPopup(jsTask.webActivity.activity, jsTask.webActivity.activity.shareScheme);
    }
}
