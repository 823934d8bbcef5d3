/*
 * Loads user profiles from the server in two ways. loadUser reads one profile, including follower
 * count and whether the user is followed, from the top level of that user's notes response.
 * loadUsers sends a list of ids in one request and hands each returned entry to UserParser;
 * loadUserById wraps a single id in such a list. Every call throws with the server's "value" text
 * when "status" is non-zero.
 */
package com.welrolix.model2;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.api.UserApi;
import com.welrolix.infrastructure.http.parser.UserParser;
import com.welrolix.infrastructure.http.entity.GetUserListSend;
import com.welrolix.infrastructure.http.entity.UserNotesSend;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserInfoFetcher {

    public User loadUser(String user_id) throws Exception {
        UserNotesSend send = new UserNotesSend();
        send.user_id = user_id;
        // Asks for one page holding one note, because only the profile fields in "value" are read;
        // the notes themselves are ignored.
        send.new_id = "";
        send.page = 1;
        send.page_num = 1;

        JSONObject json = HttpHelper.getUserNotes(send);
        if (json.optInt("status") != 0) {
            throw new Exception(json.optString("value"));
        }
        JSONObject value = json.optJSONObject("value");
        User user = new User();
        user.setUserId(user_id);
        user.setJob(value.optString("welrolix_id"));
        user.setProvince(value.optString("head_image"));
        user.setEmail(value.optString("username"));
        user.setRole(value.optInt("role"));
        user.setFollowerCount(value.optInt("fans"));
        // Only a value of exactly 1 counts as followed. 0, a missing key or any other number gives
        // false.
        user.setFollowed(value.optInt("is_guanzhu") == 1);
        return user;
    }

    /**
     * 获取某个用户的信息
     */
    public User loadUserById(String userId) throws Exception {
        List<String> userIds = new LinkedList<String>();
        userIds.add(userId);
        List<User> userList = loadUsers(userIds);
        // Throws IndexOutOfBoundsException when the server returns no entry for the id, because
        // parseUsers then gives an empty list.
        return userList.get(0);
    }

    /**
     * 获取id列表指定的用户的信息
     */
    public List<User> loadUsers(List<String> userIds) throws Exception {
        checkUserIds(userIds);
        JSONArray userListJSONArray = requestUserList(userIds);
        return parseUsers(userListJSONArray);
    }


    /**
     * Only null is rejected; an empty list is still sent to the server.
     */
    private void checkUserIds(List<String> userIds) {
        if (userIds == null) {
            throw new NullPointerException("无法查询用户信息，未传入用户id");
        }
    }

    private JSONArray requestUserList(List<String> userIds) throws Exception {
        GetUserListSend sendEntity = new GetUserListSend();
        sendEntity.ids = new GetUserListSend.UserIds();
        for (String userId : userIds) {
            sendEntity.ids.add(userId);
        }
        JSONObject jsonObject = UserApi.getUserInfoByIds(sendEntity);
        if (jsonObject.optInt("status") != 0) {
            throw new Exception(jsonObject.optString("value"));
        }
        JSONArray value = jsonObject.optJSONArray("value");
        return value;
    }

    private List<User> parseUsers(JSONArray userListJSONArray) {
        List<User> userList = new ArrayList<User>();
        // A missing or empty "value" array gives an empty list, not null.
        if (userListJSONArray == null || userListJSONArray.length() == 0) {
            return userList;
        }
        for (int i = 0; i < userListJSONArray.length(); i++) {
            JSONObject userJSONObject = userListJSONArray.optJSONObject(i);
            User user = new UserParser().parseUserDetail(userJSONObject);
            userList.add(user);
        }
        return userList;
    }
}
