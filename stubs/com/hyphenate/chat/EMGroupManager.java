// Stand-in for the Hyphenate IM SDK (not served by any registry): in-memory replacement, see README.
package com.hyphenate.chat;

import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Groups of the logged-in user: the owner adds and removes members and renames the group,
 * members invite others, anyone logged in joins a known group by id. The users concerned hear
 * it through their group listeners (at their next login if they are away).
 */
public class EMGroupManager {

    private final EMClient client;
    private final List<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<EMGroupChangeListener>();

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        client.flushPending();
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) {
        listeners.remove(listener);
    }

    /** Nothing to load: groups are always in memory. */
    public void loadAllGroups() {
    }

    /** The group with groupId when the logged-in user is a member of it, else null. */
    public EMGroup getGroup(String groupId) {
        synchronized (client.server) {
            ImServer.Account me = client.currentAccount();
            EMGroup group = groupId == null ? null : client.server.groups.get(groupId);
            return me != null && group != null && group.hasMember(me.name) ? group : null;
        }
    }

    /** The groups the logged-in user belongs to. */
    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        synchronized (client.server) {
            ImServer.Account me = loggedIn();
            List<EMGroup> joined = new ArrayList<EMGroup>();
            for (EMGroup group : client.server.groups.values()) {
                if (group.hasMember(me.name)) {
                    joined.add(group);
                }
            }
            return joined;
        }
    }

    /** Settings of a new group. */
    public static class EMGroupOptions {
        /** Most members the group may hold. */
        public int maxUsers = 200;
    }

    /**
     * Makes a group owned by the logged-in user with allMembers in it (the members beyond
     * option.maxUsers are left out); each member hears onAutoAcceptInvitationFromGroup.
     */
    public EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason,
                               EMGroupOptions option) throws HyphenateException {
        synchronized (client.server) {
            ImServer.Account me = loggedIn();
            if (groupName == null || groupName.length() == 0) {
                throw new HyphenateException("group name is empty");
            }
            // desc is dropped in this stub and reason is not passed on, so members hear a null
            // reason; the SDK keeps desc as the group description and passes reason to the invited
            // members.
            EMGroup group = new EMGroup(client.server.newGroupId(), groupName, me.name);
            client.server.groups.put(group.getGroupId(), group);
            int room = (option == null ? new EMGroupOptions() : option).maxUsers - 1;
            if (allMembers != null && allMembers.length > room) {
                String[] kept = new String[Math.max(room, 0)];
                System.arraycopy(allMembers, 0, kept, 0, kept.length);
                allMembers = kept;
            }
            addMembers(group, me.name, allMembers);
            return group;
        }
    }

    /** Joins a known group. */
    public void joinGroup(String groupId) throws HyphenateException {
        synchronized (client.server) {
            ImServer.Account me = loggedIn();
            // In this stub any existing group lets the user in; in the SDK, joinGroup only admits
            // a user to a public group that needs no approval, and other groups take an
            // application the owner must accept.
            group(groupId).addMember(me.name);
        }
    }

    /** Leaves a group; its owner cannot. */
    public void leaveGroup(String groupId) throws HyphenateException {
        synchronized (client.server) {
            ImServer.Account me = loggedIn();
            EMGroup group = memberGroup(groupId, me);
            if (me.name.equals(group.getOwner())) {
                throw new HyphenateException("the owner cannot leave group " + groupId);
            }
            group.removeMember(me.name);
        }
    }

    /** Renames a group; owner only. */
    public void changeGroupName(String groupId, String newName) throws HyphenateException {
        synchronized (client.server) {
            ownedGroup(groupId, loggedIn()).setGroupName(newName);
        }
    }

    /** Adds members directly; owner only. Each new member hears onAutoAcceptInvitationFromGroup. */
    public void addUsersToGroup(String groupId, String[] newMembers) throws HyphenateException {
        synchronized (client.server) {
            ImServer.Account me = loggedIn();
            addMembers(ownedGroup(groupId, me), me.name, newMembers);
        }
    }

    /** Invites users into a group the logged-in user belongs to; each hears onInvitationReceived. */
    public void inviteUser(String groupId, String[] users, String reason) throws HyphenateException {
        synchronized (client.server) {
            ImServer.Account me = loggedIn();
            EMGroup group = memberGroup(groupId, me);
            if (users == null) {
                return;
            }
            for (String user : users) {
                if (user == null || user.length() == 0 || group.hasMember(user)) {
                    continue;
                }
                client.server.account(user).groupInvitations.put(groupId, me.name);
                client.post(user, new GroupEvent(GroupEvent.INVITATION_RECEIVED,
                        groupId, group.getGroupName(), me.name, reason));
            }
        }
    }

    /** Removes a member; owner only. The removed user hears onUserRemoved. */
    public void removeUserFromGroup(String groupId, String username) throws HyphenateException {
        synchronized (client.server) {
            ImServer.Account me = loggedIn();
            EMGroup group = ownedGroup(groupId, me);
            if (username == null || username.equals(me.name) || !group.hasMember(username)) {
                throw new HyphenateException(username + " cannot be removed from group " + groupId);
            }
            group.removeMember(username);
            client.post(username, new GroupEvent(GroupEvent.USER_REMOVED,
                    groupId, group.getGroupName(), null, null));
        }
    }

    /** Lets username into a group the logged-in user owns; username hears onApplicationAccept. */
    public void acceptApplication(String username, String groupId) throws HyphenateException {
        synchronized (client.server) {
            ImServer.Account me = loggedIn();
            EMGroup group = ownedGroup(groupId, me);
            if (username == null || username.length() == 0) {
                throw new HyphenateException("no applicant");
            }
            group.addMember(username);
            client.post(username, new GroupEvent(GroupEvent.APPLICATION_ACCEPT,
                    groupId, group.getGroupName(), me.name, null));
        }
    }

    /** Accepts an invitation into groupId sent by inviter, who hears onInvitationAccpted. */
    public void acceptInvitation(String groupId, String inviter) throws HyphenateException {
        synchronized (client.server) {
            ImServer.Account me = loggedIn();
            EMGroup group = group(groupId);
            if (!me.groupInvitations.containsKey(groupId)) {
                throw new HyphenateException("no invitation into group " + groupId);
            }
            me.groupInvitations.remove(groupId);
            group.addMember(me.name);
            if (inviter != null && inviter.length() > 0) {
                client.post(inviter, new GroupEvent(GroupEvent.INVITATION_ACCEPTED,
                        groupId, group.getGroupName(), me.name, null));
            }
        }
    }

    private void addMembers(EMGroup group, String owner, String[] users) {
        if (users == null) {
            return;
        }
        for (String user : users) {
            if (user == null || user.length() == 0 || group.hasMember(user)) {
                continue;
            }
            group.addMember(user);
            client.server.account(user).groupInvitations.remove(group.getGroupId());
            client.post(user, new GroupEvent(GroupEvent.AUTO_ACCEPTED,
                    group.getGroupId(), group.getGroupName(), owner, null));
        }
    }

    private ImServer.Account loggedIn() throws HyphenateException {
        ImServer.Account me = client.currentAccount();
        if (me == null) {
            throw new HyphenateException("not logged in");
        }
        return me;
    }

    private EMGroup group(String groupId) throws HyphenateException {
        EMGroup group = groupId == null ? null : client.server.groups.get(groupId);
        if (group == null) {
            throw new HyphenateException("no group " + groupId);
        }
        return group;
    }

    private EMGroup memberGroup(String groupId, ImServer.Account me) throws HyphenateException {
        EMGroup group = group(groupId);
        if (!group.hasMember(me.name)) {
            throw new HyphenateException(me.name + " is not a member of group " + groupId);
        }
        return group;
    }

    private EMGroup ownedGroup(String groupId, ImServer.Account me) throws HyphenateException {
        EMGroup group = group(groupId);
        if (!me.name.equals(group.getOwner())) {
            throw new HyphenateException(me.name + " does not own group " + groupId);
        }
        return group;
    }

    /** Tells the group listeners about one change. */
    static final class GroupEvent extends ImServer.Event {
        static final int INVITATION_RECEIVED = 1;
        static final int APPLICATION_ACCEPT = 2;
        static final int INVITATION_ACCEPTED = 3;
        static final int USER_REMOVED = 4;
        static final int AUTO_ACCEPTED = 5;

        private final int kind;
        private final String groupId;
        private final String groupName;
        private final String user;
        private final String reason;

        GroupEvent(int kind, String groupId, String groupName, String user, String reason) {
            this.kind = kind;
            this.groupId = groupId;
            this.groupName = groupName;
            this.user = user;
            this.reason = reason;
        }

        @Override
        boolean deliver(EMClient device) {
            EMGroupManager manager = device.groupManager();
            if (manager.listeners.isEmpty()) {
                return false;
            }
            for (EMGroupChangeListener listener : manager.listeners) {
                switch (kind) {
                    case INVITATION_RECEIVED:
                        listener.onInvitationReceived(groupId, groupName, user, reason);
                        break;
                    case APPLICATION_ACCEPT:
                        listener.onApplicationAccept(groupId, groupName, user);
                        break;
                    case INVITATION_ACCEPTED:
                        listener.onInvitationAccpted(groupId, user, reason);
                        break;
                    case USER_REMOVED:
                        listener.onUserRemoved(groupId, groupName);
                        break;
                    default:
                        listener.onAutoAcceptInvitationFromGroup(groupId, user, reason);
                        break;
                }
            }
            return true;
        }
    }
}
