// Part of the backend stand-in (see BackendServer): chat groups (keyed by the IM group id), friends,
// follows, friend search, phone contacts and notices.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class ChatApis {
    private ChatApis() { }

    static void register(Map<String, Api.Handler> handlers) {
        handlers.put("addGroupUser", ChatApis::addGroupUser);
        handlers.put("addGroupUsers", ChatApis::addGroupUsers);
        handlers.put("kickGroupUsers", ChatApis::kickGroupUsers);
        handlers.put("deleteGroupUser", ChatApis::deleteGroupUser);
        handlers.put("editGroupOwner", ChatApis::editGroupOwner);
        handlers.put("updateGroup", ChatApis::updateGroup);
        handlers.put("getGroup", ChatApis::getGroup);
        handlers.put("getGroupUser", ChatApis::getGroupUser);
        handlers.put("getGroupImg", ChatApis::getGroupImg);
        handlers.put("getMessageGroup", ChatApis::getMessageGroup);
        handlers.put("getUserInfoByIds", ChatApis::getUserInfoByIds);
        handlers.put("getUserInfoByMessages", ChatApis::getUserInfoByIds);
        handlers.put("getFriendInfo", ChatApis::getFriendInfo);
        handlers.put("editContactRemark", ChatApis::editContactRemark);
        handlers.put("addContact", ChatApis::addContact);
        handlers.put("searchUser", ChatApis::searchUser);
        handlers.put("getFansUsers", ChatApis::getFansUsers);
        handlers.put("delFansUsers", ChatApis::delFansUsers);
        handlers.put("getMyConcern", ChatApis::getMyConcern);
        handlers.put("contactsUsers", ChatApis::contactsUsers);
        handlers.put("sendNews", ChatApis::sendNews);
        handlers.put("getNoticeList", ChatApis::getNoticeList);
        handlers.put("readNotice", ChatApis::readNotice);
        handlers.put("searchNotice", ChatApis::searchNotice);
        handlers.put("getUnreadNoticeCount", call -> unread(myNotices(call, "")));
    }

    private static List<String> ids(Call call, String name) {
        List<String> ids = new ArrayList<>();
        for (String id : Arrays.asList(call.text(name).split(","))) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private static JSONObject group(Call call, boolean create) throws Exception {
        String groupId = call.required("group_id", "群id不能为空");
        JSONObject group = call.store.find("chat_groups", "group_id", groupId);
        if (group == null && create) {
            group = new JSONObject().put("group_id", groupId).put("hx_group_id", groupId)
                    .put("name", call.text("name")).put("notice", "")
                    .put("owner", call.me().optString("user_id")).put("date", "2026-01-01");
            call.store.table("chat_groups").put(group);
        }
        if (group == null) {
            throw new ApiException("群不存在");
        }
        return group;
    }

    static boolean isMember(Call call, String groupId, String userId) throws Exception {
        return memberIndex(call, groupId, userId) >= 0;
    }

    private static int memberIndex(Call call, String groupId, String userId) throws Exception {
        JSONArray rows = call.store.table("group_users");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (groupId.equals(row.optString("group_id")) && userId.equals(row.optString("user_id"))) {
                return i;
            }
        }
        return -1;
    }

    static List<String> members(Call call, String groupId) throws Exception {
        List<String> members = new ArrayList<>();
        JSONArray rows = call.store.table("group_users");
        for (int i = 0; i < rows.length(); i++) {
            if (groupId.equals(rows.getJSONObject(i).optString("group_id"))) {
                members.add(rows.getJSONObject(i).optString("user_id"));
            }
        }
        return members;
    }

    private static void join(Call call, String groupId, String userId) throws Exception {
        if (call.store.user(userId) == null) {
            throw new ApiException("用户不存在");
        }
        if (!isMember(call, groupId, userId)) {
            call.store.table("group_users").put(new JSONObject().put("group_id", groupId).put("user_id", userId));
        }
    }

    private static void requireOwner(Call call, JSONObject group) throws Exception {
        if (!group.optString("owner").equals(call.me().optString("user_id"))) {
            throw new ApiException("只有群主可以操作");
        }
    }

    /** The caller (user_id) joins the group (by its QR code, or after joining the chat group). */
    private static Object addGroupUser(Call call) throws Exception {
        JSONObject group = group(call, false);
        String userId = call.text("user_id").isEmpty() ? call.me().optString("user_id") : call.text("user_id");
        if (isMember(call, group.optString("group_id"), userId)) {
            throw new ApiException("你已在群里");
        }
        join(call, group.optString("group_id"), userId);
        return "加群成功";
    }

    /** Adds users to the group; a group not known yet is registered with the caller as owner. */
    private static Object addGroupUsers(Call call) throws Exception {
        JSONObject group = group(call, true);
        for (String userId : ids(call, "user_ids")) {
            join(call, group.optString("group_id"), userId);
        }
        return "已添加";
    }

    /** The owner removes members. */
    private static Object kickGroupUsers(Call call) throws Exception {
        JSONObject group = group(call, false);
        requireOwner(call, group);
        for (String userId : ids(call, "user_ids")) {
            int index = memberIndex(call, group.optString("group_id"), userId);
            if (index >= 0) {
                call.store.table("group_users").remove(index);
            }
        }
        return "已移除";
    }

    /** The caller leaves the group. */
    private static Object deleteGroupUser(Call call) throws Exception {
        JSONObject group = group(call, false);
        int index = memberIndex(call, group.optString("group_id"), call.me().optString("user_id"));
        if (index < 0) {
            throw new ApiException("你不在群里");
        }
        call.store.table("group_users").remove(index);
        return "已退出";
    }

    /** The owner hands the group to a member; is_exit "1" when the old owner leaves too. */
    private static Object editGroupOwner(Call call) throws Exception {
        JSONObject group = group(call, false);
        requireOwner(call, group);
        String newOwner = call.required("user_id", "请选择新群主");
        if (!isMember(call, group.optString("group_id"), newOwner)) {
            throw new ApiException("新群主不在群里");
        }
        group.put("owner", newOwner);
        if ("1".equals(call.text("is_exit"))) {
            call.store.table("group_users").remove(memberIndex(call, group.optString("group_id"), call.me().optString("user_id")));
        }
        return "已转让";
    }

    /** Renames the group or sets its notice (only the fields given). */
    private static Object updateGroup(Call call) throws Exception {
        JSONObject group = group(call, false);
        if (!isMember(call, group.optString("group_id"), call.me().optString("user_id"))) {
            throw new ApiException("你不在群里");
        }
        if (!call.text("name").isEmpty()) {
            group.put("name", call.text("name"));
        }
        if (!call.text("notice").isEmpty()) {
            group.put("notice", call.text("notice"));
            group.put("date", java.time.LocalDate.now().toString());
        }
        return "已保存";
    }

    private static JSONObject member(Call call, String userId) throws Exception {
        JSONObject user = call.store.user(userId);
        JSONObject friend = friendRow(call, call.me().optString("user_id"), userId);
        String remark = friend == null ? "" : friend.optString("remark");
        return new JSONObject().put("user_id", userId).put("group_id", "")
                .put("username", user.optString("username")).put("name", user.optString("username"))
                .put("remark", remark).put("show_name", remark.isEmpty() ? user.optString("username") : remark)
                .put("head_image", user.optString("head_image")).put("img", user.optString("head_image"))
                .put("role", user.optInt("role"));
    }

    /** The caller's groups, paged by page and size. */
    private static Object getGroup(Call call) throws Exception {
        String me = call.me().optString("user_id");
        JSONArray all = call.store.table("chat_groups");
        JSONArray mine = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject group = all.getJSONObject(i);
            if (isMember(call, group.optString("group_id"), me)) {
                JSONArray chil = new JSONArray();
                for (String userId : members(call, group.optString("group_id"))) {
                    chil.put(member(call, userId).put("group_id", group.optString("group_id")));
                }
                mine.put(new JSONObject(group.toString()).put("chil", chil));
            }
        }
        JSONArray pageList = call.slice(mine, call.number("size", 20));
        return new JSONObject().put("count", mine.length()).put("user_id", pageList);
    }

    private static Object getGroupUser(Call call) throws Exception {
        JSONObject group = group(call, false);
        JSONArray list = new JSONArray();
        for (String userId : members(call, group.optString("group_id"))) {
            list.put(member(call, userId));
        }
        return list;
    }

    private static Object getGroupImg(Call call) throws Exception {
        JSONObject group = group(call, false);
        JSONArray images = new JSONArray();
        for (String userId : members(call, group.optString("group_id"))) {
            images.put(new JSONObject().put("img", call.store.user(userId).optString("head_image")));
        }
        return new JSONObject().put("group_id", group.optString("group_id")).put("group_img", images);
    }

    private static Object getMessageGroup(Call call) throws Exception {
        JSONObject group = group(call, false);
        JSONObject owner = call.store.user(group.optString("owner"));
        JSONArray images = new JSONArray();
        for (String userId : members(call, group.optString("group_id"))) {
            images.put(call.store.user(userId).optString("head_image"));
        }
        return new JSONObject(group.toString()).put("user_name", owner == null ? "" : owner.optString("username"))
                .put("image", images);
    }

    /** The users of user_ids (or ids), each as a login reply describes a user, and whether I follow them. */
    private static Object getUserInfoByIds(Call call) throws Exception {
        JSONObject viewer = call.user();
        JSONArray list = new JSONArray();
        List<String> userIds = ids(call, "user_ids");
        if (call.params.get("ids") instanceof JSONArray) {
            for (int i = 0; i < call.array("ids").length(); i++) {
                userIds.add(call.array("ids").getString(i));
            }
        } else {
            userIds.addAll(ids(call, "ids"));
        }
        for (String userId : userIds) {
            JSONObject user = call.store.user(userId);
            if (user == null) {
                throw new ApiException("用户不存在");
            }
            JSONObject detail = AccountApis.detail(user, "");
            detail.remove("anfoucookie");
            detail.remove("mobile");
            list.put(detail.put("is_guanzhu", viewer != null && followIndex(call, viewer.optString("user_id"), userId) >= 0 ? 1 : 0));
        }
        return list;
    }

    private static JSONObject friendRow(Call call, String userId, String friendId) throws Exception {
        JSONArray rows = call.store.table("friends");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (userId.equals(row.optString("user_id")) && friendId.equals(row.optString("friend_id"))) {
                return row;
            }
        }
        return null;
    }

    /** The index of the follows row in which userId follows followId, or -1. */
    static int followIndex(Call call, String userId, String followId) throws Exception {
        JSONArray rows = call.store.table("follows");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (userId.equals(row.optString("user_id")) && followId.equals(row.optString("follow_id"))) {
                return i;
            }
        }
        return -1;
    }

    private static Object getFriendInfo(Call call) throws Exception {
        String me = call.me().optString("user_id");
        String userId = call.required("user_id", "用户id不能为空");
        JSONObject user = call.store.user(userId);
        if (user == null) {
            throw new ApiException("用户不存在");
        }
        JSONObject friend = friendRow(call, me, userId);
        return new JSONObject().put("user_id", userId).put("username", user.optString("username"))
                .put("remark", friend == null ? "" : friend.optString("remark"))
                .put("head_image", user.optString("head_image")).put("role", user.optInt("role"))
                .put("sex", user.optInt("sex")).put("welrolix_id", user.optString("welrolix_id"))
                .put("fans", user.optInt("fans")).put("is_friend", friend == null ? 0 : 1)
                .put("is_fans", followIndex(call, me, userId) >= 0 ? 1 : 0).put("result_image", new JSONArray());
    }

    private static Object editContactRemark(Call call) throws Exception {
        JSONObject friend = friendRow(call, call.me().optString("user_id"), call.required("user_id", "用户id不能为空"));
        if (friend == null) {
            throw new ApiException("对方不是你的好友");
        }
        friend.put("remark", call.text("remark"));
        return "备注已保存";
    }

    /** Makes the caller and user_id friends of each other (a friend request accepted). */
    private static Object addContact(Call call) throws Exception {
        String me = call.me().optString("user_id");
        String userId = call.required("user_id", "用户id不能为空");
        if (call.store.user(userId) == null || me.equals(userId)) {
            throw new ApiException("不能添加该用户");
        }
        if (friendRow(call, me, userId) == null) {
            call.store.table("friends").put(new JSONObject().put("user_id", me).put("friend_id", userId).put("remark", ""));
        }
        if (friendRow(call, userId, me) == null) {
            call.store.table("friends").put(new JSONObject().put("user_id", userId).put("friend_id", me).put("remark", ""));
        }
        return "已添加好友";
    }

    /** Users whose name, mobile or id contains keyword (not the caller). */
    private static Object searchUser(Call call) throws Exception {
        String me = call.me().optString("user_id");
        String keyword = call.required("keyword", "请输入关键字");
        JSONArray users = call.store.table("users");
        JSONArray list = new JSONArray();
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (!me.equals(user.optString("user_id")) && matches(user, keyword)) {
                list.put(new JSONObject().put("user_id", user.optString("user_id"))
                        .put("username", user.optString("username")).put("head_image", user.optString("head_image")));
            }
        }
        return list;
    }

    /** A user found by keyword: a part of the name, or the whole mobile or welrolix id (the search screens use it too). */
    static boolean matches(JSONObject user, String keyword) {
        return user.optString("username").contains(keyword)
                || user.optString("mobile").equals(keyword) || user.optString("welrolix_id").equals(keyword);
    }

    /** The caller follows user_id (the followed user's fans count goes up). */
    private static Object getFansUsers(Call call) throws Exception {
        String me = call.me().optString("user_id");
        String userId = call.required("user_id", "用户id不能为空");
        JSONObject user = call.store.user(userId);
        if (user == null || me.equals(userId)) {
            throw new ApiException("不能关注该用户");
        }
        if (followIndex(call, me, userId) >= 0) {
            throw new ApiException("已关注");
        }
        call.store.table("follows").put(new JSONObject().put("user_id", me).put("follow_id", userId));
        user.put("fans", user.optInt("fans") + 1);
        return "关注成功";
    }

    /** The caller unfollows user_ids. */
    private static Object delFansUsers(Call call) throws Exception {
        String me = call.me().optString("user_id");
        for (String userId : ids(call, "user_ids")) {
            int index = followIndex(call, me, userId);
            if (index >= 0) {
                call.store.table("follows").remove(index);
                JSONObject user = call.store.user(userId);
                user.put("fans", Math.max(0, user.optInt("fans") - 1));
            }
        }
        return "已取消关注";
    }

    private static Object getMyConcern(Call call) throws Exception {
        String me = call.me().optString("user_id");
        JSONArray rows = call.store.table("follows");
        JSONArray list = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            if (me.equals(rows.getJSONObject(i).optString("user_id"))) {
                list.put(member(call, rows.getJSONObject(i).optString("follow_id")));
            }
        }
        return list;
    }

    /** Matches the phone's contacts (mobile and phone_name, comma-joined, same order) with users. */
    private static Object contactsUsers(Call call) throws Exception {
        String me = call.me().optString("user_id");
        List<String> mobiles = ids(call, "mobile");
        List<String> names = ids(call, "phone_name");
        JSONArray list = new JSONArray();
        for (int i = 0; i < mobiles.size(); i++) {
            JSONObject user = call.store.find("users", "mobile", mobiles.get(i));
            JSONObject row = new JSONObject().put("mobile", mobiles.get(i))
                    .put("phone_name", i < names.size() ? names.get(i) : "");
            if (user == null) {
                row.put("username", "").put("head_image", "").put("is_friend", 0).put("is_register", 0).put("role", 0);
            } else {
                row.put("user_id", user.optString("user_id")).put("username", user.optString("username"))
                        .put("head_image", user.optString("head_image"))
                        .put("is_friend", friendRow(call, me, user.optString("user_id")) == null ? 0 : 1)
                        .put("is_register", 1).put("role", user.optInt("role"));
            }
            list.put(row);
        }
        return list;
    }

    /** Invites a phone number by SMS (the gateway stand-in prints it). */
    private static Object sendNews(Call call) throws Exception {
        String mobile = call.required("mobile", "手机号不能为空");
        call.store.table("invitations").put(new JSONObject().put("user_id", call.me().optString("user_id")).put("mobile", mobile));
        System.out.println("SMS to " + mobile + ": " + call.me().optString("username") + "邀请你加入星禾");
        return "邀请已发送";
    }

    private static JSONArray myNotices(Call call, String keyword) throws Exception {
        String me = call.me().optString("user_id");
        JSONArray rows = call.store.table("notices");
        JSONArray list = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject notice = rows.getJSONObject(i);
            if (me.equals(notice.optString("user_id")) && (keyword.isEmpty()
                    || notice.optString("title").contains(keyword) || notice.optString("content").contains(keyword))) {
                list.put(notice);
            }
        }
        return list;
    }

    /** The caller's notices, newest first, paged by max_id and size, optionally filtered by keyword. */
    private static Object getNoticeList(Call call) throws Exception {
        JSONArray mine = myNotices(call, call.text("keyword"));
        JSONArray page = call.page(mine, "id");
        int maxId = page.length() == 0 ? 0 : page.getJSONObject(page.length() - 1).optInt("id");
        return new JSONObject().put("max_id", maxId).put("count", mine.length()).put("notice_list", page);
    }

    private static Object readNotice(Call call) throws Exception {
        String me = call.me().optString("user_id");
        JSONObject notice = call.store.find("notices", "id", call.required("msg_id", "通知id不能为空"));
        if (notice == null || !me.equals(notice.optString("user_id"))) {
            throw new ApiException("通知不存在");
        }
        notice.put("is_read", 1);
        return "已读";
    }

    private static Object searchNotice(Call call) throws Exception {
        JSONArray found = myNotices(call, call.text("keyword"));
        return new JSONObject().put("count", found.length()).put("no_read", unread(found));
    }

    /** How many of the notices are not read yet. */
    private static int unread(JSONArray notices) throws Exception {
        int unread = 0;
        for (int i = 0; i < notices.length(); i++) {
            if (notices.getJSONObject(i).optInt("is_read") == 0) {
                unread++;
            }
        }
        return unread;
    }
}
