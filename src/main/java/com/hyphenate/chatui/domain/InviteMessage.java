/*
 * Carries one stored request between the chat store and the request list. The id, sender, reason
 * and group fields are fixed from the stored row when the object is built. The status changes when
 * the user answers the request. head_url, user_name and role start unset and are filled in later
 * from the server.
 */
package com.hyphenate.chatui.domain;

/**
 * A friend or group request kept in the chat store: who sent it, the reason given, the group it
 * concerns and its state, plus the sender's avatar, name and role filled in from the server.
 */
public class InviteMessage {
    /**
     * The row id, which is the key InviteMessgeDao.updateMessage expects.
     */
    private final int id;
    private final String from;
    private final String reason;
    /**
     * setStatus changes this object alone. To keep the change, the row must also be updated
     * through InviteMessgeDao.updateMessage, with "status" set to the state's ordinal.
     */
    private InviteMesageStatus status;
    private final String groupId;
    private final String groupInviter;
    private String head_url;
    private String user_name;
    /**
     * Starts as "" and setRole maps null to "", so getRole never returns null.
     */
    private String role = "";

    /**
     * State of a request. The chat store keeps it by ordinal: add new states at the end.
     */
    public enum InviteMesageStatus {
        /** The user was asked to become a contact. */
        BEINVITEED,
        /** The user's own friend request was accepted. */
        BEAGREED,
        /** Someone applied to join a group the user owns. */
        BEAPPLYED,
        /** The user accepted the request. */
        AGREED,
        /** The user was invited into a group. */
        GROUPINVITATION
    }

    public InviteMessage(int id, String from, String reason, InviteMesageStatus status, String groupId,
                         String groupInviter) {
        this.id = id;
        this.from = from;
        this.reason = reason;
        this.status = status;
        this.groupId = groupId;
        this.groupInviter = groupInviter;
    }

    /** The row id in the chat store. */
    public int getId() {
        return id;
    }

    /** The IM user name of the sender. */
    public String getFrom() {
        return from;
    }

    public String getReason() {
        return reason;
    }

    public InviteMesageStatus getStatus() {
        return status;
    }

    public void setStatus(InviteMesageStatus status) {
        this.status = status;
    }

    public String getGroupId() {
        return groupId;
    }

    /** Who sent a group invitation. */
    public String getGroupInviter() {
        return groupInviter;
    }

    /** The sender's avatar, filled in from the server. */
    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    /** The sender's server username, filled in from the server; the user name until then. */
    public String getUser_name() {
        // Example: before the server answers, a request from "u123" shows "u123".
        // setUser_name(null) brings that fallback back.
        return user_name != null ? user_name : from;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /** The sender's role ("2" producer, "3" volunteer, "4" expert), "" while unknown. */
    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role == null ? "" : role;
    }
}
