/*
 * Turns one server JSON object into a Topic by copying keys into setters, with missing keys
 * falling back to org.json defaults instead of failing.
 */
package com.welrolix.infrastructure.http.parser;

import com.welrolix.model2.Topic;

import org.json.JSONObject;

/**
 * 话题（文章）解析
 */
public class ArticleParser {

    /**
     * 解析话题详情或话题列表中的一项，发起者由调用者另行解析（user_info）
     *
     * @param data 服务器返回的话题数据
     * @return 话题
     */
    public Topic parseArticle(JSONObject data) {
        // Only a null object is rejected; an object without any of the keys still yields a Topic
        // holding default values.
        if (data == null) {
            throw new IllegalArgumentException("服务器未返回话题信息");
        }
        Topic topic = new Topic();
        topic.setId(data.optString("id"));
        topic.setTitle(data.optString("title"));
        topic.setContent(data.optString("content"));
        // Only is_support equal to 1 marks the topic liked; 0, any other number or a missing key
        // all give false.
        topic.setLiked(data.optInt("is_support") == 1);
        topic.setLikeCount(data.optInt("support_num"));
        topic.setCommentCount(data.optInt("comment_num"));
        topic.setShareCount(data.optInt("share_num"));
        topic.setViewCount(data.optInt("click_num"));
        topic.setLocation(data.optString("address"));
        topic.setTime(data.optString("date"));
        return topic;
    }
}
