/*
 * After each successful timer-driven refresh, reaches the view through CountdownListener.owner and
 * reloads the comment list and the chat count.
 */
package com.welrolix.ui.view;

class CommentRefreshCallback extends com.solravia.android.loader.ui.ResultCallback {
    final CountdownListener owner;

    CommentRefreshCallback(CountdownListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object object) {
        owner.owner.reloadComments();
    }
}
