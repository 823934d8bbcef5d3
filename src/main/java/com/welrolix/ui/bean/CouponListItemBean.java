/*
 * Describes one coupon with text fields for id, status, start and end time, amount, type and use
 * amount. None of these has a setter, so their values come only from however the instance is
 * filled. The selection flag is the one field callers can change afterwards.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;

public class CouponListItemBean implements Serializable {
    private String coupon_id;
    private String coupon_status;
    private String end_time;
    /**
     * The amount is text, like use_money, so compare amounts only after parsing them.
     */
    private String money;
    private String start_time;
    private String type;
    private String use_money;
    /**
     * A plain boolean, so a new instance starts unselected (false), and only setIs_selected
     * changes it.
     */
    private boolean is_selected;

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_status() {
        return coupon_status;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getMoney() {
        return money;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getType() {
        return type;
    }

    public String getUse_money() {
        return use_money;
    }

    public boolean is_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }
}
