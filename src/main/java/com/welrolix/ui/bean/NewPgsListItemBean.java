/*
 * Describes one pgs list entry: id, name, image, status and status name, start and end time, live
 * flag, show type, user count, and the owner's details. It also holds a nested list of users and a
 * no-data flag with its text. Each nested ListBean carries a user's id, name, role and head image.
 * Only no_data, no_data_text and province_id can be written after construction, so those three are
 * what callers adjust.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;
import java.util.List;

public class NewPgsListItemBean implements Serializable {
    private String end_time;
    private String head_image;
    private String image;
    /**
     * The live flag is a string, not a boolean. Callers test it by string comparison, and a null
     * value has to be handled by them.
     */
    private String is_live;
    /**
     * getList returns this same list object, so changes a caller makes to it show up in the bean.
     * The field is not initialised here, so it may be null when nothing filled it.
     */
    private List<ListBean> list;
    private String name;
    /**
     * Paired with no_data. Both have setters, so a caller can set the flag and the message text
     * together on one bean.
     */
    private String no_data_text;
    private String pgs_id;
    private String pgs_status;
    private String pgs_status_name;
    /**
     * The only identity-like field with a setter. It can be stamped onto an entry after
     * construction, while pgs_id and the other ids stay as they were filled.
     */
    private String province_id;
    private String role;
    private String show_type;
    private String start_time;
    private String user_id;
    /**
     * The user count is text, so parse it before arithmetic. It is separate from the size of the
     * nested list, and nothing here keeps the two in step.
     */
    private String user_num;
    private String username;
    /**
     * A boolean that defaults to false, and only setNo_data changes it.
     */
    private boolean no_data;

    public String getEnd_time() {
        return end_time;
    }

    public String getHead_image() {
        return head_image;
    }

    public String getImage() {
        return image;
    }

    public String getIs_live() {
        return is_live;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public String getNo_data_text() {
        return no_data_text;
    }

    public String getPgs_id() {
        return pgs_id;
    }

    public String getPgs_status() {
        return pgs_status;
    }

    public String getPgs_status_name() {
        return pgs_status_name;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getRole() {
        return role;
    }

    public String getShow_type() {
        return show_type;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_num() {
        return user_num;
    }

    public String getUsername() {
        return username;
    }

    public boolean isNo_data() {
        return no_data;
    }

    public void setNo_data(boolean no_data) {
        this.no_data = no_data;
    }

    public void setNo_data_text(String no_data_text) {
        this.no_data_text = no_data_text;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    /**
     * Nested, read-only user entry with the same four fields as PgsJoinUserListItemBean, minus the
     * volunteer flag. It is Serializable so the enclosing bean can be serialized along with its
     * list.
     */
    public static class ListBean implements Serializable {
        private String head_image;
        private String role;
        private String user_id;
        private String username;

        public String getHead_image() {
            return head_image;
        }

        public String getRole() {
            return role;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUsername() {
            return username;
        }
    }
}
