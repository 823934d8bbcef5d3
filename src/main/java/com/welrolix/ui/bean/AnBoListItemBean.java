/*
 * Serializable feed item with text, media URLs, tags and counters. Setters exist only for
 * is_support, support_num and no_data, the fields a caller can change after loading.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnBoListItemBean implements Serializable {
    private String comment_num;
    private String content;
    private String date;
    private String head_image;
    private String id;
    private String image;
    /**
     * Returned as the raw string with no "1" test, unlike the comment and column beans, so callers
     * compare the value themselves.
     */
    private String is_support;
    private String product_num;
    private String role;
    private String share_num;
    /**
     * An int, while comment_num, share_num and view_num are strings; setSupport_num lets a count
     * be stepped, for example from 4 to 5, without any parsing.
     */
    private int support_num;
    /**
     * tags and url are returned as the stored list objects and are null when absent.
     */
    private List<TagsBean> tags;
    private ArrayList<String> url;
    private String url_type;
    private String user_id;
    private String user_name;
    private String video_image;
    private String view_num;
    /**
     * Defaults to false; setNo_data is the only way to change it through this class.
     */
    private boolean no_data;

    public String getComment_num() {
        return comment_num;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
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

    public String getIs_support() {
        return is_support;
    }

    public String getProduct_num() {
        return product_num;
    }

    public String getRole() {
        return role;
    }

    public String getShare_num() {
        return share_num;
    }

    public int getSupport_num() {
        return support_num;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public ArrayList<String> getUrl() {
        return url;
    }

    public String getUrl_type() {
        return url_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getVideo_image() {
        return video_image;
    }

    public String getView_num() {
        return view_num;
    }

    public boolean isNo_data() {
        return no_data;
    }

    public void setIs_support(String is_support) {
        this.is_support = is_support;
    }

    public void setNo_data(boolean no_data) {
        this.no_data = no_data;
    }

    public void setSupport_num(int support_num) {
        this.support_num = support_num;
    }

    /**
     * Tag entry whose id and name are read-only strings.
     */
    public static class TagsBean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
