package com.welrolix.ui.view;

/**
 * Each trigger runs the page's refresh task, then reloads comments through CommentRefreshCallback.
 */
class CountdownListener implements com.solravia.android.d.l.b_2 {
    final LessonDetailsView owner;

    CountdownListener(LessonDetailsView owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.solravia.android.d.l timer) {
        // Reads owner.model, so it must not fire before setData has run.
        com.solravia.core.c.e_2.b().a(new com.solravia.android.d.a_2(owner.model.newRefreshTask(), (com.solravia.android.d.a_2.a_3) new com.solravia.android.d.a.m().a(new CommentRefreshCallback(this))));
    }
}
