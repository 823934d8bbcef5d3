/*
 * Publishes a comment from the keyboard's send key in TopicCommentView's input field.
 * owner.topicData and postCommentET are read when the key is pressed. The publish action runs on
 * the default executor, with a DialogProcessView wrapping a PostCommentCallback that receives this
 * listener rather than the view.
 */
package com.welrolix.ui.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.core.executor.TaskManager;

class TopicCommentEditorActionListener implements TextView.OnEditorActionListener {
    final TopicCommentView owner;
    TopicCommentEditorActionListener(TopicCommentView owner) {this.owner = owner;}

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only actionId decides the outcome; the KeyEvent is never read.
        switch (actionId) {
            // Only the send action is consumed. Returning true stops the keyboard's default
            // handling, while other actions fall through. The text is trimmed before publishing.
            case EditorInfo.IME_ACTION_SEND:
                // 回复评论
                TaskManager.getDefaultExecutor().execute(new WorkTask(owner.topicData.createPublishAction(owner.postCommentET.getText().toString().trim()),
                                (WorkTask.Callback) new DialogProcessView().setTimer(new PostCommentCallback(this))));
                return true;
            default:
                return false;
        }
    }
}
