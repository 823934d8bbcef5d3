/*
 * Result flags for a comment operation: one reports whether posting a comment succeeded, the other
 * whether a support action succeeded; both default to false.
 */
package com.welrolix.ui.bean;

public class CommentOperation {
    private boolean comment_success;
    private boolean support_success;
    private AnBoCommentBean anBoCommentBean;


    public boolean isComment_success() {
        return comment_success;
    }

    public void setComment_success(boolean comment_success) {
        this.comment_success = comment_success;
    }

    public boolean isSupport_success() {
        return support_success;
    }

    public void setSupport_success(boolean support_success) {
        this.support_success = support_success;
    }
}
