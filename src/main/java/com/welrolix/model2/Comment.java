/*
 * Holds one comment with its counters, author User and a Topic, and toggles its like state against
 * the server. toggleLike is the only method with logic. It picks the request from the current
 * liked flag and updates the local flag and likeCount only after a status of 0.
 */
package com.welrolix.model2;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.CommentDislikeSend;
import com.welrolix.infrastructure.http.entity.CommentLikeSend;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 评论
 */
public class Comment implements Serializable {

    /**
     * The TYPE_ constants come in groups: a single digit n followed by n1 and n2. Nothing in this
     * class reads them.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;

    public static final int TYPE_2 = 2;
    public static final int TYPE_21 = 21;
    public static final int TYPE_22 = 22;

    public static final int TYPE_3 = 3;
    public static final int TYPE_31 = 31;
    public static final int TYPE_32 = 32;

    public static final int TYPE_4 = 4;
    public static final int TYPE_41 = 41;
    public static final int TYPE_42 = 42;

    public static final int TYPE_5 = 5;
    public static final int TYPE_51 = 51;
    public static final int TYPE_52 = 52;

    /**
     * typeId is the identifier sent as type_id in both like and dislike requests.
     */
    private String typeId;
    private String name;
    private int index;
    private String date;
    private boolean liked;
    private int replyCount;
    private int shareCount;
    private int likeCount;
    private String avatarUrl;

    private User user;
    private Topic sender;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Topic getSender() {
        return sender;
    }

    public void setSender(Topic sender) {
        this.sender = sender;
    }

    /**
     * 点赞/取消点赞
     *
     * @throws Exception
     */
    public void toggleLike(int type) throws Exception {
        JSONObject resp;
        // A liked comment sends a dislike request and an unliked one sends a like request. The
        // type argument is passed through to either request.
        if (liked) {
            CommentDislikeSend req = new CommentDislikeSend();
            req.type = type;
            req.type_id = typeId;
            resp = HttpHelper.dislikeComment(req);
        } else {
            CommentLikeSend req = new CommentLikeSend();
            req.type = type;
            req.type_id = typeId;
            resp = HttpHelper.likeComment(req);
        }

        // A failed request throws here, before liked and likeCount are touched, so local state
        // stays as it was.
        if (resp.optInt("status") != 0) {
            throw new Exception(resp.optString("value"));
        }

        // 重置likeState的状态
        liked = !liked;
        // The counter follows the new state. liked false with likeCount 7 becomes liked true and
        // 8; toggling again gives false and 7.
        likeCount = liked != false ? likeCount + 1 : likeCount - 1;
    }
}
