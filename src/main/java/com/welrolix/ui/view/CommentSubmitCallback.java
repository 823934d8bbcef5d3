/*
 * When the publish task succeeds, closes the current screen and hands the JoinTopicView's
 * topicModel.uploaded object back to the caller under the "comment" key. The data argument itself
 * is ignored.
 */
package com.welrolix.ui.view;

import android.os.Bundle;

import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.ui.ResultCallback;

class CommentSubmitCallback extends ResultCallback {
    final JoinTopicView joinView;

    CommentSubmitCallback(JoinTopicView joinView) { super(); this.joinView = joinView; }
    @Override
    public void onSuccess(Object data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("comment", joinView.topicModel.uploaded); // 返回讨论对象
        ActivityLauncher.finishWithResult(bundle);
    }
}
