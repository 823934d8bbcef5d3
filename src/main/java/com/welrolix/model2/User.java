/*
 * Mirrors a server user record and performs that user's account actions over HTTP. Follow,
 * unfollow, settings and profile calls check the response "status" and throw with its "value" text
 * when it is not 0, changing local fields only after success. logout and clearSession both end the
 * chat and push sessions and drop cached login data; logout stops on a server error while
 * clearSession carries on. The remaining helpers derive display text and drawable resources from
 * role and followerCount.
 */
package com.welrolix.model2;

import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.welrolix.WelroLixApplication;
import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.api.LoginApi;
import com.welrolix.infrastructure.http.entity.DisPayAttentionUserSend;
import com.welrolix.infrastructure.http.entity.EditPersonInfoSend;
import com.welrolix.infrastructure.http.entity.GetUserSetSend;
import com.welrolix.infrastructure.http.entity.LogoutSend;
import com.welrolix.infrastructure.http.entity.PayAttentionUserSend;
import com.welrolix.infrastructure.local.entity.UserInfo;
import com.hyphenate.EMCallBack;
import com.hyphenate.chatui.HuanXinHelper;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户，服务器用户的映射
 */
public class User implements Serializable {

    /**
     * 男
     */
    public static final int GENDER_MALE = 1;

    /**
     * 女
     */
    public static final int GENDER_FEMALE = 2;

    /**
     * 未知，不公开隐私
     */
    public static final int GENDER_UNKNOWN = 0;

    /**
     * 信息公开
     */
    public static final int PRIVACY_PUBLIC = 1;

    /**
     * 信息私密
     */
    public static final int PRIVACY_PRIVATE = 2;

    /**
     * Fixed so serialized User instances stay readable after compatible field changes.
     */
    private static final long serialVersionUID = -3814698747752206802L;

    private String userId; // 用户ID
    private String nickname; // 昵称
    private String avatar; // 头像
    private String background; // 背景
    private String phone; // 手机号
    private String email; // 邮箱
    private String city; // 城市
    private String province; // 省份
    private String company; // 公司
    private int age; // 年龄
    private String job; // 工作
    private int gender; // 性别
    /**
     * Role code read by getRoleName, getRoleAvatarRes and getRoleBadgeRes; 1 to 4 are the codes
     * those methods map.
     */
    private int role; // 角色id
    private int level; // 用户等级id
    private String school; // 学校
    private int likeCount; // 获赞数
    private int shareCount; // 分享数
    private int commentCount; // 评论数
    private String hobby; // 爱好
    /**
     * Changed locally by followUser and unfollowUser and rendered by getFollowerText.
     */
    private int followerCount; // 粉丝数
    private boolean followed; // 是否关注了该用户
    private int attentionCount; // 关注数
    private boolean friend; // 是否为好友
    private String about; // 简介
    private String signature; // 个性签名
    /**
     * setLabels refills this same list instead of replacing it, so a reference taken from
     * getLabels stays current.
     */
    private List<UserLabel> labels = new LinkedList<>(); // 标签
    private boolean notificationEnabled; // 消息提醒
    private boolean muted; // 是否静音
    private String tag; // 标签

    private String tagline; // 宣言
    private boolean verified; // 是否已认证
    private int topicCount; // 文章数
    private int coinCount; // 安豆数
    private int postCount; // 发文数
    private boolean blocked; // 是否被拉黑
    private boolean vip; // 是否为VIP用户
    private boolean receiver; // 是否为收货员
    private boolean teamBuy; // 是否开通团购
    private String teamBuyUrl; // 团购页面路径
    private String shopCheckKey; // 查询开店状态的凭证

    /**
     * 关注用户
     *
     * @throws Exception 异常错误信息
     */
    public boolean followUser() throws Exception {
        // The follow request names this user by userId, which must be set.
        PayAttentionUserSend sendEntity = new PayAttentionUserSend();
        sendEntity.user_id = userId;
        JSONObject jsonObject = HttpHelper.followUser(sendEntity);
        if (jsonObject.optInt("status") != 0) {
            throw new Exception(jsonObject.optString("value"));
        }
        // Local state changes only after the server accepts, so a thrown exception leaves followed
        // and followerCount unchanged.
        followed = true;
        followerCount++;
        return followed;
    }

    /**
     * 取消关注用户
     *
     * @throws Exception 异常错误信息
     */
    public boolean unfollowUser() throws Exception {
        DisPayAttentionUserSend sendEntity = new DisPayAttentionUserSend();
        // Unfollow wraps the id in a DisPayAttentionUserSend.UserArray through add, whereas follow
        // sends the bare id.
        sendEntity.user_id = new DisPayAttentionUserSend.UserArray();
        sendEntity.user_id.add(userId);
        JSONObject jsonObject = HttpHelper.unfollowUser(sendEntity);
        if (jsonObject.optInt("status") != 0) {
            throw new Exception(jsonObject.optString("value"));
        }

        // followerCount drops by one on every successful call whatever followed was before;
        // toggleFollow calls this only when followed is true.
        followed = false;
        followerCount--;
        return followed;
    }

    /**
     * 切换用户关注状态
     * 状态：已关注
     * 执行取消关注
     */
    public boolean toggleFollow() throws Exception {
        // Chooses by the current flag, so each call flips it: followed true sends an unfollow and
        // returns false.
        return followed
                ? unfollowUser()
                : followUser();
    }

    /**
     * 加载用户设置
     *
     * @return 用户设置
     * @throws Exception 异常
     */
    public List<NoticeSetting> loadUserSettings() throws Exception {
        // No field is set on the request, so it carries nothing from this object, not even userId.
        GetUserSetSend getUserSetSend = new GetUserSetSend();
        JSONObject jsonObject = HttpHelper.getUserSet(getUserSetSend);
        if (jsonObject.optInt("status") != 0) {
            throw new Exception(jsonObject.optString("value"));
        }

        JSONArray jsonArray = jsonObject.optJSONArray("value");
        List<NoticeSetting> noticeSettings = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject itemObject = jsonArray.optJSONObject(i);

                NoticeSetting setting = new NoticeSetting();
                setting.setType(itemObject.optString("type"));
                setting.setName(itemObject.optString("type_name"));
                // Only an is_open of exactly 1 counts as open; 0, 2 or a missing key give false.
                setting.setOpen(itemObject.optInt("is_open") == 1);

                noticeSettings.add(setting);
            }
        }
        return noticeSettings;
    }

    public void saveAbout() throws Exception {
        EditPersonInfoSend editPersonInfoSend = new EditPersonInfoSend();
        // Only about is set on the request; other profile fields keep whatever EditPersonInfoSend
        // holds by default.
        editPersonInfoSend.about = about;

        JSONObject jsonObject = HttpHelper.editPersonInfo(editPersonInfoSend);
        if (jsonObject.optInt("status") != 0) {
            throw new Exception(jsonObject.optString("value"));
        }
    }

    /**
     * 登出用户
     *
     * @throws Exception 异常错误信息
     */
    public void logout() throws Exception {
        LogoutSend sendEntity = new LogoutSend();
        // Server logout comes first; if it fails the exception propagates and none of the local
        // clearing below runs.
        JSONObject jsonObject = LoginApi.logout(sendEntity);
        if (jsonObject.optInt("status") != 0) {
            throw new Exception(jsonObject.optString("value"));
        }

        // Every callback method is empty, so the chat logout result is not checked and the steps
        // below run right after the call.
        HuanXinHelper.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });

        // Resets the push alias and tags for the application context.
        JPushInterface.setAliasAndTags(ActivityLauncher.getContext(), "", null, null);

        // Removes the cached UserInfo entry and the serialized User entry.
        EntityCache.remove(UserInfo.class);
        EntityCache.removeSerializable(User.class);
        // Location goes back to fixed defaults: city id 0, a preset city name, and coordinates
        // 0.0, 0.0.
        WelroLixApplication.setCityId(0);
        WelroLixApplication.setCityName("北京");
        WelroLixApplication.setLatitude(0.0);
        WelroLixApplication.setLongitude(0.0);

    }

    /**
     * 清除会话（如重置密码后）：通知服务器登出，登出聊天，解除推送别名，删除缓存的登录信息和用户。
     * 服务器登出失败时本地会话照样清除。
     */
    public void clearSession() {
        // A server failure is only logged, so the local session is cleared even when the request
        // fails.
        try {
            LoginApi.logout(new LogoutSend());
        } catch (Exception e) {
            Log.w("User", "服务器登出失败", e);
        }
        // Unlike logout, this path leaves the application's city and coordinates as they are.
        HuanXinHelper.getInstance().logout(false, new ChatLogoutCallback());
        JPushInterface.setAliasAndTags(ActivityLauncher.getContext(), "", null, null);
        EntityCache.remove(UserInfo.class);
        EntityCache.removeSerializable(User.class);
    }

    /**
     * Maps role 1 to 4 to a display name; any other value returns null, which callers must handle.
     */
    public String getRoleName() {
        String role = null;
        if (this.role == 1) {
            role = "消费者";
        } else if (this.role == 2) {
            role = "生产者";
        } else if (this.role == 3) {
            role = "志愿者";
        } else if (this.role == 4) {
            role = "专家";
        }
        return role;
    }

    public String getFollowerText() {
        // Below 10000 the exact count is shown; from 10000 up it is divided by 10000 with one
        // decimal and the 万 suffix, so 12345 becomes "1.2万" and 10000 becomes "1.0万".
        String followerText = followerCount < 10000
                ? String.valueOf(followerCount)
                : String.format("%.1f万", followerCount * 1D / 10000);
        return followerText;
    }

    public int getRoleAvatarRes() {
        // Roles 2, 3 and 4 have an avatar drawable; role 1 and any other value return -1, which is
        // not a valid resource id, so check before using it.
        if (role == 2) {
            return R.drawable.icon_avatar_producer_nor;
        } else if (role == 3) {
            return R.drawable.icon_avatar_volunteer_nor;
        } else if (role == 4) {
            return R.drawable.icon_avatar_expert_nor;
        }
        return -1;
    }

    public int getRoleBadgeRes() {
        // Same role split as getRoleAvatarRes, returning badge drawables and -1 otherwise.
        if (role == 2) {
            return R.drawable.icon_shengchan_nor;
        } else if (role == 3) {
            return R.drawable.icon_bao_nor;
        } else if (role == 4) {
            return R.drawable.icon_zhuanjia_nor;
        }
        return -1;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public int getCoinCount() {
        return coinCount;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isReceiver() {
        return receiver;
    }

    public void setReceiver(boolean receiver) {
        this.receiver = receiver;
    }

    public boolean isTeamBuy() {
        return teamBuy;
    }

    public void setTeamBuy(boolean teamBuy) {
        this.teamBuy = teamBuy;
    }

    public String getTeamBuyUrl() {
        return teamBuyUrl;
    }

    public void setTeamBuyUrl(String teamBuyUrl) {
        this.teamBuyUrl = teamBuyUrl;
    }

    public String getShopCheckKey() {
        return shopCheckKey;
    }

    public void setShopCheckKey(String shopCheckKey) {
        this.shopCheckKey = shopCheckKey;
    }

    public String getTagline() {
        return tagline;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    /**
     * Sets the flag without touching followerCount, unlike followUser and unfollowUser.
     */
    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public int getAttentionCount() {
        return attentionCount;
    }

    public void setAttentionCount(int attentionCount) {
        this.attentionCount = attentionCount;
    }

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public List<UserLabel> getLabels() {
        return labels;
    }

    public void setLabels(List<UserLabel> labels) {
        // Clears before adding, so passing the list returned by getLabels empties it; a null
        // argument makes addAll throw NullPointerException.
        this.labels.clear();
        this.labels.addAll(labels);
    }

    public boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    public void setNotificationEnabled(boolean notificationEnabled) {
        this.notificationEnabled = notificationEnabled;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * 用户标签
     */
    public static class UserLabel implements Serializable {
        public static final int TYPE_1 = 1;

        public static final int TYPE_2 = 2;

        public static final int TYPE_3 = 3;

        public static final int TYPE_4 = 4;

        public static final int TYPE_5 = 5;

        public static final int TYPE_6 = 6;

        public static final int TYPE_7 = 7;

        private String name;

        private int count;

        public UserLabel() {
        }

        /**
         * The title parameter is stored as name.
         */
        public UserLabel(String title, int count) {
            this.name = title;
            this.count = count;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
