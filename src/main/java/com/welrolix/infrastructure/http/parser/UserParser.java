/*
 * Holds two mappings from server user JSON to User: a full one for account replies and a brief one
 * for users embedded in lists, comments and topics. The brief mapping writes username, head_image,
 * role and welrolix_id into the same fields as the full one, so those fields read the same
 * whichever method built the User.
 */
package com.welrolix.infrastructure.http.parser;

import com.welrolix.model2.User;

import org.json.JSONObject;

/**
 * 用户解析：服务器用户数据到User的映射。
 * 字段名与服务器的键并不一一对应（如mobile存在avatar中，head_image存在province中），
 * 与登录页的映射保持一致。
 */
public class UserParser {

    /**
     * 解析登录、注册、自动登录以及用户列表返回的用户详情
     *
     * @param data 服务器返回的用户数据
     * @return 用户
     */
    public User parseUserDetail(JSONObject data) {
        // Null is rejected, but missing keys only leave defaults, so a partly filled reply still
        // produces a User.
        if (data == null) {
            throw new IllegalArgumentException("服务器未返回用户信息");
        }
        User user = new User();
        user.setUserId(data.optString("id"));
        user.setAvatar(data.optString("mobile"));
        user.setPhone(data.optString("name"));
        user.setEmail(data.optString("username"));
        user.setCity(data.optString("eamil"));
        user.setProvince(data.optString("head_image"));
        user.setCompany(data.optString("hx_password"));
        // Several numeric keys land in fields with different names: account_id in age,
        // welrolix_id_status in gender, and sex in level below.
        user.setAge(data.optInt("account_id"));
        user.setJob(data.optString("welrolix_id"));
        user.setGender(data.optInt("welrolix_id_status"));
        user.setRole(data.optInt("role"));
        user.setLevel(data.optInt("sex"));
        user.setAbout(data.optString("about"));
        user.setSchool(data.optString("autograph"));
        // country_id, province_id and city_id go into the like, share and comment counters, while
        // point_balance goes to coinCount.
        user.setLikeCount(data.optInt("country_id"));
        user.setShareCount(data.optInt("province_id"));
        user.setCoinCount(data.optInt("point_balance"));
        user.setCommentCount(data.optInt("city_id"));
        user.setHobby(data.optString("card_id"));
        user.setFollowerCount(data.optInt("fans_num"));
        user.setAttentionCount(data.optInt("guanzhu_num"));
        user.setFriend(data.optInt("is_friend") == 1);
        user.setFollowed(data.optInt("is_guanzhu") == 1);
        user.setTag(data.optString("receiver_url"));
        user.setReceiver(data.optInt("is_receiver") == 1);
        user.setTeamBuy(data.optInt("is_team_buy") == 1);
        user.setTeamBuyUrl(data.optString("team_buy_url"));
        user.setShopCheckKey(data.optString("shop_check_key"));
        // 自动登录凭证，登录后作为UserInfo.anfoucookie保存
        user.setNickname(data.optString("anfoucookie"));
        return user;
    }

    /**
     * 解析列表、评论和话题中附带的用户简要信息（user_id, username, head_image, role, welrolix_id）
     *
     * @param data 服务器返回的用户数据
     * @return 用户
     */
    public User parseUser(JSONObject data) {
        if (data == null) {
            throw new IllegalArgumentException("服务器未返回用户信息");
        }
        User user = new User();
        // user_id is preferred and id is used when it is missing, so {"id":"7"} yields user id 7.
        user.setUserId(data.optString("user_id", data.optString("id")));
        user.setEmail(data.optString("username"));
        user.setProvince(data.optString("head_image"));
        user.setRole(data.optInt("role"));
        user.setJob(data.optString("welrolix_id"));
        return user;
    }
}
