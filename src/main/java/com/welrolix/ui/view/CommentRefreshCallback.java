package com.welrolix.ui.view;

/**
 * Reaches the view through CountdownListener.owner, which keeps the callback tied to that
 * listener.
 */
class CommentRefreshCallback extends com.solravia.android.d.a.l {
    final CountdownListener owner;

    CommentRefreshCallback(CountdownListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object object) {
        owner.owner.reloadComments();
    }
}
