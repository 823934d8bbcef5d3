package com.welrolix.ui.view;

/**
 * b shows the message as text, and the value must be a CharSequence. a clears the input and
 * reloads the comments.
 */
class CommentCallback extends com.solravia.android.d.a.l {
    final LessonDetailsView owner;

    CommentCallback(LessonDetailsView owner) {
        this.owner = owner;
    }

    @Override
    public void b(final Object msg) {
        com.solravia.android.extends_ui.a_2.a((CharSequence) msg);
    }

    @Override
    public void a(Object object) {
        owner.commentEdit.setText("");
        // Applied to commentEdit right after its text is cleared, before the list reload.
        com.solravia.android.extends_ui.a.a_2.b(owner.commentEdit);
        owner.reloadComments();
    }

}
