/*
 * Adds nothing to EaseUser; the subclass only gives group members who are not contacts a type of
 * their own.
 */
package com.hyphenate.chatui.domain;

/**
 * A member of a group chat who is not a contact of the logged-in user: kept by HuanXinHelper so
 * that chat rows can show the member's name and avatar.
 */
public class RobotUser extends EaseUser {

    public RobotUser(String username) {
        super(username);
    }
}
