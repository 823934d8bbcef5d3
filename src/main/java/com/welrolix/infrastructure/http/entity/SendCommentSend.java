/*
 * Posts a comment on a blog post, goods item or lesson, chosen by type and type_id.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class SendCommentSend extends BaseSend {
    @UlfyKey
    public String type_id;
    /** @see WebConstants#COMMENT_TYPE_WELROLIX_BLOG WebConstants#COMMENT_TYPE_GOODS WebConstants#COMMENT_TYPE_LESSON **/
    @UlfyKey
    public Integer type;
    @UlfyKey
    public String content;
    /**
     * Id of the user answered when the comment is a reply to someone.
     */
    @UlfyKey
    public String reply_user_id;
}
