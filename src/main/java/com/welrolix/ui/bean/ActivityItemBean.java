/*
 * Serializable read-only record of one activity entry. All its values are strings and it has no
 * setters, so fields are filled only by deserialization or reflection.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;

public class ActivityItemBean implements Serializable {
    private String end_time;
    private String image;
    private String name;
    private String pgs_id;
    private String pgs_status;
    private String start_time;
    private String username;

    public String getEnd_time() {
        return end_time;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getPgs_id() {
        return pgs_id;
    }

    public String getPgs_status() {
        return pgs_status;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getUsername() {
        return username;
    }
}
