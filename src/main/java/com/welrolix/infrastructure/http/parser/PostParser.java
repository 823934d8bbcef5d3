/*
 * Converts one comment JSON object into a Comment. The commenter comes from UserParser on the same
 * object, and an embedded article goes through ArticleParser.
 */
package com.welrolix.infrastructure.http.parser;

import com.welrolix.model2.Comment;

import org.json.JSONObject;

/**
 * 评论解析：content存在name中，评论者按用户映射解析
 */
public class PostParser {

    /**
     * 解析评论详情或评论列表中的一项
     *
     * @param data 服务器返回的评论数据
     * @return 评论
     */
    public Comment parsePost(JSONObject data) {
        if (data == null) {
            throw new IllegalArgumentException("服务器未返回评论信息");
        }
        Comment comment = new Comment();
        comment.setTypeId(data.optString("comment_id"));
        comment.setName(data.optString("content"));
        comment.setDate(data.optString("date"));
        // The comment is liked only when is_support is exactly 1.
        comment.setLiked(data.optInt("is_support") == 1);
        comment.setLikeCount(data.optInt("support_num"));
        comment.setReplyCount(data.optInt("reply_num"));
        comment.setShareCount(data.optInt("share_num"));
        comment.setAvatarUrl(data.optString("head_image"));
        comment.setUser(new UserParser().parseUser(data));
        // The article is optional: when it is absent or not an object, sender stays unset and
        // parseArticle's null check is never reached.
        JSONObject article = data.optJSONObject("article");
        if (article != null) {
            comment.setSender(new ArticleParser().parseArticle(article));
        }
        return comment;
    }
}
