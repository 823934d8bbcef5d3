// Stand-in for the Hyphenate IM SDK (not served by any registry): in-memory replacement, see README.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/** A group: id, name, owner and members (the owner included). */
public class EMGroup {

    private final String groupId;
    private String groupName;
    private String owner;
    final List<String> members = new ArrayList<String>();

    EMGroup(String groupId, String groupName, String owner) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.owner = owner;
        members.add(owner);
    }

    public String getGroupId() {
        return groupId;
    }

    public synchronized String getGroupName() {
        return groupName;
    }

    public synchronized String getOwner() {
        return owner;
    }

    synchronized void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    synchronized boolean hasMember(String user) {
        return members.contains(user);
    }

    synchronized void addMember(String user) {
        if (!members.contains(user)) {
            members.add(user);
        }
    }

    synchronized void removeMember(String user) {
        members.remove(user);
    }
}
