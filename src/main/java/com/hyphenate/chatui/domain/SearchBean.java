/*
 * A plain holder that the search fills and the result list reads. No field is checked or derived,
 * so any of them may be null. Which fields are set depends on the row's kind, and the holder does
 * not check that they agree with type.
 */
package com.hyphenate.chatui.domain;

import com.hyphenate.chat.EMConversation;

/**
 * One row of the global search: a group, a contact, the chat records of a conversation, a friend
 * request or the notice count. type is the Chinese heading of its kind.
 */
public class SearchBean {
    private String id;
    private String name;
    private String avatar;
    private String type;
    /**
     * Kept as display text rather than a number, so whoever fills it does the formatting.
     */
    private String record_num;
    private EMConversation.EMConversationType conversationType;
    /**
     * The stored request itself, so a result row can reach the request's id and status.
     */
    private InviteMessage inviteMessage;
    /**
     * Both notice fields are kept as the text to show, not as numbers.
     */
    private String notice_count;
    private String notice_unread;

    /** The group id or user name. */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /** The text telling how many chat records matched. */
    public String getRecord_num() {
        return record_num;
    }

    public void setRecord_num(String record_num) {
        this.record_num = record_num;
    }

    public EMConversation.EMConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(EMConversation.EMConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public InviteMessage getInviteMessage() {
        return inviteMessage;
    }

    public void setInviteMessage(InviteMessage inviteMessage) {
        this.inviteMessage = inviteMessage;
    }

    public String getNotice_count() {
        return notice_count;
    }

    public void setNotice_count(String notice_count) {
        this.notice_count = notice_count;
    }

    public String getNotice_unread() {
        return notice_unread;
    }

    public void setNotice_unread(String notice_unread) {
        this.notice_unread = notice_unread;
    }
}
