/*
 * Handles the result of a comment post. A failure shows the message object as a toast, and a
 * success clears the input, hides the keyboard and reloads the comment list and chat tab count.
 */
package com.welrolix.ui.view;

class CommentCallback extends com.solravia.android.loader.ui.ResultCallback {
    final LessonDetailsView owner;

    CommentCallback(LessonDetailsView owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(final Object msg) {
        // The failure payload is cast to CharSequence, so it must be text.
        com.solravia.android.extends_ui.DimenUtils.showToast((CharSequence) msg);
    }

    @Override
    public void onSuccess(Object object) {
        owner.commentEdit.setText("");
        com.solravia.android.extends_ui.activity.ActivityLauncher.hideKeyboard(owner.commentEdit);
        owner.reloadComments();
    }

}
