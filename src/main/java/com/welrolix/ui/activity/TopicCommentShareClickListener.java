/*
 * Handles the share button on the topic comment screen. Once shareBar is loaded, it builds a
 * title, text and link from the comment. It registers them with ShareManager for WeChat, WeChat
 * Moments, QQ, Qzone and Sina Weibo, then shows the share popup.
 */
package com.welrolix.ui.activity;

import android.app.Activity;
import android.view.View;

import com.welrolix.ShareManager;
import com.welrolix.model2.Comment;
import com.welrolix.model2.User;
import com.welrolix.util.ServerUrls;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

class TopicCommentShareClickListener implements TitleRightButtonActivity.RightButtonListener {
    final TopicCommentDetailsActivity activity;

    TopicCommentShareClickListener(TopicCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightButtonClick(View view) {
        // Until the loader has stored shareBar, a click does nothing.
        if (activity.shareBar != null) {
            Comment comment = activity.commentData.detail.source;
            Activity context = ActivityLauncher.getCurrentActivity();
            String shareTitle = String.format("%s-%s的观点", comment.getSender().getTitle(), comment.getUser().getEmail());
            String shareText = comment.getDate();

            // The link carries the activity's topicId as comment_id and the sender's id as
            // topic_id. When a User is cached, share_user_id is appended; otherwise the link has
            // no user part.
            String shareUrl = ServerUrls.baseUrl + "/Assert/Weixin/www/topic/topic_details.html?comment_id=" + activity.commentData.topicId
                    + "&topic_id=" + comment.getSender().getId();
            if (EntityCache.getSerializable(User.class) != null) {
                shareUrl += "&share_user_id=" + EntityCache.getSerializable(User.class).getUserId();
            }
            ShareManager.getInstance(context).shareToWeixin(context, shareTitle, shareText, "", shareUrl);
            ShareManager.getInstance(context).shareToWeixinCircle(context, shareTitle, "", shareUrl);
            ShareManager.getInstance(context).shareToQq(context, shareTitle, shareText, "", shareUrl);
            ShareManager.getInstance(context).shareToQzone(context, shareTitle, shareText, "", shareUrl);
            // Weibo gets no separate text field, so the link is added onto the title text.
            ShareManager.getInstance(context).shareToSina(context, shareTitle + "，查看详情：" + shareUrl, "");

            ShareManager.getInstance(context).setShareInfo(10, activity.commentData.topicId);
            ShareManager.getInstance(context).showPopup(context, shareUrl);
        }
    }
}
