/*
 * Read-only report entry for a pgs: pgs id, shop name, address, start and end time, type id and
 * name, username, and a pass state. PgsDetailBean holds a list of these.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;

public class PgsReportListItemBean implements Serializable {
    private String address;
    private String end_time;
    /**
     * The pass state is an opaque string, unlike the int flags in PgsDetailBean. Callers compare
     * it as text and must allow for null.
     */
    private String is_pass;
    private String pgs_id;
    private String shop_name;
    private String start_time;
    private String type_id;
    private String type_name;
    private String username;

    public String getAddress() {
        return address;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getIs_pass() {
        return is_pass;
    }

    public String getPgs_id() {
        return pgs_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public String getUsername() {
        return username;
    }
}
