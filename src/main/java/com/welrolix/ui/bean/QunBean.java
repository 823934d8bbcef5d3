/*
 * Represents one group: a name, a group id, a second hx group id, and its member contacts. Members
 * are added by changing the list that getChild returns.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QunBean implements Serializable {
    /**
     * Starts as an empty ArrayList, and no method here replaces it. getChild returns this same
     * list, so adding to it adds members to the group itself.
     */
    private List<ContactBean> child = new ArrayList<>();
    private String hx_group_id;
    private String name;
    private String group_id;

    public List<ContactBean> getChild() {
        return child;
    }

    public String getHx_group_id() {
        return hx_group_id;
    }

    public String getName() {
        return name;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setHx_group_id(String hx_group_id) {
        this.hx_group_id = hx_group_id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
