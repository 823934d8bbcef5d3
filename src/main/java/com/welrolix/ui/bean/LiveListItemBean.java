/*
 * Describes one live-stream entry: id, name, content text, cover and avatar images, the owner's
 * user id and role, the live state, and follower and watcher counts. Every field is a string with
 * a getter and a setter, so instances can be built field by field or changed in place. No value is
 * checked or converted.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;

public class LiveListItemBean implements Serializable {
    private String avatar_url;
    private String content;
    /**
     * Follower and watcher counts are text. Compared as strings, "100" sorts before "99", so parse
     * them before comparing or adding.
     */
    private String follow_num;
    private String id;
    private String image_url;
    /**
     * The live state is an opaque string. Nothing here maps it to a meaning, so any branching on
     * it happens in callers using exact string comparison.
     */
    private String live_state;
    private String name;
    /**
     * The role is stored as the same kind of opaque string as in the other user-bearing beans of
     * this package.
     */
    private String role;
    private String user_id;
    private String watch_num;

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getContent() {
        return content;
    }

    public String getFollow_num() {
        return follow_num;
    }

    public String getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getLive_state() {
        return live_state;
    }

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getWatch_num() {
        return watch_num;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFollow_num(String follow_num) {
        this.follow_num = follow_num;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setLive_state(String live_state) {
        this.live_state = live_state;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setWatch_num(String watch_num) {
        this.watch_num = watch_num;
    }
}
