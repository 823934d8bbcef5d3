/*
 * Plain data holder for one list item, keyed by pgs_id, with display fields, counts and the
 * viewer's keep and support state. Nearly every accessor reads or writes its field directly;
 * getRole is the one that also changes state when read.
 */
package com.welrolix.ui.bean;

import android.text.TextUtils;


public class PgsListItemBean {
    private String pgs_id;
    private String name;
    private String image;
    private String pgs_status;
    private String pgs_status_name;
    private String head_image;
    private String username;
    /**
     * is_keep and is_support are Strings, not booleans, so callers compare them as text values.
     */
    private String is_keep;
    private String is_support;
    /**
     * The three counts are longs and default to 0 until set.
     */
    private long user_num;
    private long support_num;
    private long keep_num;
    private String user_id;

    /**
     * reward_money is a double, so amounts carry binary floating-point rounding; it defaults to
     * 0.0.
     */
    private double reward_money;
    private String role;
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public long getKeep_num() {
        return keep_num;
    }

    public void setKeep_num(long keep_num) {
        this.keep_num = keep_num;
    }

    public long getSupport_num() {
        return support_num;
    }

    public void setSupport_num(long support_num) {
        this.support_num = support_num;
    }

    public long getUser_num() {
        return user_num;
    }

    public void setUser_num(long user_num) {
        this.user_num = user_num;
    }

    public double getReward_money() {
        return reward_money;
    }

    public void setReward_money(double reward_money) {
        this.reward_money = reward_money;
    }

    /**
     * A null or empty role is replaced by "" and stored, so later reads return "" without
     * repeating the check; for example, role null becomes "" and stays so.
     */
    public String getRole() {
        if (TextUtils.isEmpty(this.role))
            this.role="";
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }


    public String getPgs_id() {
        return pgs_id;
    }

    public void setPgs_id(String pgs_id) {
        this.pgs_id = pgs_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPgs_status_name() {
        return pgs_status_name;
    }

    public void setPgs_status_name(String pgs_status_name) {
        this.pgs_status_name = pgs_status_name;
    }

    public String getPgs_status() {
        return pgs_status;
    }

    public void setPgs_status(String pgs_status) {
        this.pgs_status = pgs_status;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getIs_keep() {
        return is_keep;
    }

    public void setIs_keep(String is_keep) {
        this.is_keep = is_keep;
    }

    public String getIs_support() {
        return is_support;
    }

    public void setIs_support(String is_support) {
        this.is_support = is_support;
    }
}
