// Stand-in for the Hyphenate IM SDK (not served by any registry): in-memory replacement, see README.
package com.hyphenate;

/** Told about group events that concern the logged-in user. */
public interface EMGroupChangeListener {

    /** inviter invites the logged-in user into the group. */
    void onInvitationReceived(String groupId, String groupName, String inviter, String reason);

    /** applicant asks to join a group the logged-in user owns. */
    void onApplicationReceived(String groupId, String groupName, String applicant, String reason);

    /** The owner (accepter) let the logged-in user into the group. */
    void onApplicationAccept(String groupId, String groupName, String accepter);

    /** The owner (decliner) refused the logged-in user's application. */
    void onApplicationDeclined(String groupId, String groupName, String decliner, String reason);

    /** invitee accepted an invitation the logged-in user sent (the name is spelt as callers spell it). */
    void onInvitationAccpted(String groupId, String invitee, String reason);

    /** invitee declined an invitation the logged-in user sent. */
    void onInvitationDeclined(String groupId, String invitee, String reason);

    /** The logged-in user was removed from the group. */
    void onUserRemoved(String groupId, String groupName);

    /** The group was dissolved. */
    void onGroupDestroy(String groupId, String groupName);

    /** inviter (the owner) added the logged-in user to the group directly. */
    void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage);
}
