/*
 * Holds the full detail of one pgs entry: name, image, address, coordinates, times, status, the
 * owner's and a volunteer's details, shop fields, two chat groups with their names and image
 * lists, several membership and interaction flags, counts, live entries, and a report list. The
 * flags and counts are ints, while most ids, times and coordinates are strings. The nested
 * LiveInfoBean and PgsReportListItemBean types let the whole graph be serialized together. After
 * construction, only the keep and support pairs can be written.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;
import java.util.List;

public class PgsDetailBean implements Serializable {
    private String address;
    /**
     * List of image references for the "close" group. The getter returns this same object, so
     * edits a caller makes to it change the bean.
     */
    private List<String> close_group_image;
    private String close_group_name;
    /**
     * Two group ids are held side by side: this one, and open_hx_group_id further down. Each pairs
     * with its own name and image list, so take care not to mix them up.
     */
    private String close_hx_group_id;
    private String end_time;
    private String enter_end;
    /**
     * Image list for the group named by group_name. It is not initialised here, so it may be null.
     */
    private List<String> group_image;
    private String group_name;
    private String head_image;
    private String id;
    private String image;
    /**
     * The membership and state flags here are ints that default to 0. They are stored as received,
     * and nothing here maps them to booleans.
     */
    private int is_close_group_user;
    private int is_enter;
    private int is_group_user;
    private int is_keep;
    private int is_support;
    /**
     * The keep count is an int, unlike the String counts in other beans. It defaults to 0 and can
     * be adjusted directly with setKeep_num.
     */
    private int keep_num;
    /**
     * Latitude and longitude are strings, so parse them (e.g. Double.parseDouble) before any
     * distance or map math. Nothing here checks their range.
     */
    private String latitude;
    private String longitude;
    private String mobile;
    private String name;
    private String open_hx_group_id;
    private String pgs_status;
    /**
     * Live entries, each with an image, a target id and a type. The list is returned as the same
     * object, and it may be null if nothing filled it.
     */
    private List<LiveInfoBean> pili;
    /**
     * A separate int from report_list, and nothing keeps the two in step. The count can differ
     * from report_list.size().
     */
    private int report_count;
    private List<PgsReportListItemBean> report_list;
    private String shop_id;
    private String shop_name;
    private String shop_user_id;
    private String start_time;
    /**
     * An int that defaults to 0. It pairs with is_support, and each has its own setter.
     */
    private int support_num;
    private String user_id;
    /**
     * The user count is text, unlike the int counts in this class.
     */
    private String user_num;
    private String username;
    private String volunteers_about;
    private String volunteers_head_image;
    private String volunteers_id;
    private String volunteers_name;

    public String getAddress() {
        return address;
    }

    public List<String> getClose_group_image() {
        return close_group_image;
    }

    public String getClose_group_name() {
        return close_group_name;
    }

    public String getClose_hx_group_id() {
        return close_hx_group_id;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getEnter_end() {
        return enter_end;
    }

    public List<String> getGroup_image() {
        return group_image;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getHead_image() {
        return head_image;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIs_close_group_user() {
        return is_close_group_user;
    }

    public int getIs_enter() {
        return is_enter;
    }

    public int getIs_group_user() {
        return is_group_user;
    }

    public int getIs_keep() {
        return is_keep;
    }

    public int getIs_support() {
        return is_support;
    }

    public int getKeep_num() {
        return keep_num;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getOpen_hx_group_id() {
        return open_hx_group_id;
    }

    public String getPgs_status() {
        return pgs_status;
    }

    public List<LiveInfoBean> getPili() {
        return pili;
    }

    public int getReport_count() {
        return report_count;
    }

    public List<PgsReportListItemBean> getReport_list() {
        return report_list;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_user_id() {
        return shop_user_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getSupport_num() {
        return support_num;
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

    public String getVolunteers_about() {
        return volunteers_about;
    }

    public String getVolunteers_head_image() {
        return volunteers_head_image;
    }

    public String getVolunteers_id() {
        return volunteers_id;
    }

    public String getVolunteers_name() {
        return volunteers_name;
    }

    /**
     * The keep flag and keep count are set independently. To toggle keep, set both, e.g.
     * setIs_keep(1) together with setKeep_num(getKeep_num() + 1), or the count drifts from the
     * flag.
     */
    public void setIs_keep(int is_keep) {
        this.is_keep = is_keep;
    }

    /**
     * The support flag and support count are set independently, just like the keep pair above.
     */
    public void setIs_support(int is_support) {
        this.is_support = is_support;
    }

    public void setKeep_num(int keep_num) {
        this.keep_num = keep_num;
    }

    public void setSupport_num(int support_num) {
        this.support_num = support_num;
    }

    /**
     * Read-only live entry with image, target id and type strings. It has no setters, so the
     * values come only from how the enclosing bean is populated.
     */
    public static class LiveInfoBean implements Serializable {
        private String image;
        private String to_id;
        private String type;

        public String getImage() {
            return image;
        }

        public String getTo_id() {
            return to_id;
        }

        public String getType() {
            return type;
        }
    }
}
