/*
 * Holds one contact as four strings (group id, image, name and user id), stored as given with no
 * checks. QunBean keeps a list of these as the members of a group, and being Serializable lets an
 * instance travel through Java serialization.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;

public class ContactBean implements Serializable {
    private String group_id;
    private String img;
    private String name;
    private String user_id;

    public String getGroup_id() {
        return group_id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
