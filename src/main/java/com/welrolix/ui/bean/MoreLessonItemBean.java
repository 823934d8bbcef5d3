/*
 * Describes one lesson entry of a wider list: title, image, date, views, the owner's name and head
 * image, the room id, and support state with its count. Only the support state and count can be
 * changed after the object is built, so those two are the fields callers update, for example when
 * the user toggles support.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;

public class MoreLessonItemBean implements Serializable {
    private String date;
    private String head_image;
    private String image;
    /**
     * Here support is a string, while LessonListItemBean holds it as a boolean. Copying between
     * the two needs an explicit conversion.
     */
    private String is_support;
    private String name;
    private String pv;
    /**
     * An int that starts at 0. The support state and this count are separate fields, so toggling
     * support does not change the count unless setSupport_num is also called.
     */
    private int support_num;
    private String username;
    private String room_id;

    public String getDate() {
        return date;
    }

    public String getHead_image() {
        return head_image;
    }

    public String getImage() {
        return image;
    }

    public String getIs_support() {
        return is_support;
    }

    public String getName() {
        return name;
    }

    public String getPv() {
        return pv;
    }

    public int getSupport_num() {
        return support_num;
    }

    public String getUsername() {
        return username;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setIs_support(String is_support) {
        this.is_support = is_support;
    }

    public void setSupport_num(int support_num) {
        this.support_num = support_num;
    }
}
