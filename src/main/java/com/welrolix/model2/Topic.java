/*
 * Holds one article's display data and the current user's like state, and toggles that like
 * through the server. toggleLike picks the like or dislike request from the current liked flag,
 * and only after a status of 0 flips the flag and moves likeCount by one.
 */
package com.welrolix.model2;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.CommentDislikeSend;
import com.welrolix.infrastructure.http.entity.CommentLikeSend;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 文章
 */
public class Topic implements Serializable {
    /**
     * Sent as type_id in like and dislike requests, so it must be set before toggleLike is called.
     */
    private String id; // 编号
    /**
     * Position in a loaded list, assigned by TopicManager as a running 1-based number.
     */
    private int index; // 索引
    private String title; // 标题
    private String content; // 内容
    private boolean liked; // 用户是否点赞
    private int likeCount; // 文章点赞数
    private int commentCount; // 文章评论数
    private int shareCount; // 分享次数
    private int viewCount;
    private String location; // 地点
    private User user; // 用户
    private String time; // 发布时间

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * A failed request throws with the server's "value" text and leaves liked and likeCount as
     * they were.
     */
    public void toggleLike() throws Exception {
        JSONObject jsonObject;
        if (liked) {
            CommentDislikeSend sendEntity = new CommentDislikeSend();
            // Both branches send type 1 with the article id; only the endpoint differs.
            sendEntity.type = 1;
            sendEntity.type_id = id;
            jsonObject = HttpHelper.dislikeComment(sendEntity);
        } else {
            CommentLikeSend sendEntity = new CommentLikeSend();
            sendEntity.type = 1;
            sendEntity.type_id = id;
            jsonObject = HttpHelper.likeComment(sendEntity);
        }
        int status = jsonObject.optInt("status");
        if (status != 0) {
            throw new Exception(jsonObject.optString("value"));
        }
        liked = !liked;
        // The count follows the new flag: liked with 7 likes becomes not liked with 6, and liked
        // false with 7 becomes liked with 8.
        likeCount = liked ? likeCount + 1 : likeCount - 1;
    }
}
