/*
 * Two lists of PublicBean items, recommended and kept, bundled together in one holder.
 */
package com.welrolix.ui.bean;

import java.util.ArrayList;
import java.util.List;

public class PublicListBean {
    /**
     * Both start as empty ArrayLists, so getters return a list unless a setter passes null.
     */
    private List<PublicBean> recommend_list = new ArrayList<>();
    private List<PublicBean> keep_list = new ArrayList<>();

    public List<PublicBean> getRecommend_list() {
        return recommend_list;
    }

    public void setRecommend_list(List<PublicBean> recommend_list) {
        this.recommend_list = recommend_list;
    }

    public List<PublicBean> getKeep_list() {
        return keep_list;
    }

    public void setKeep_list(List<PublicBean> keep_list) {
        this.keep_list = keep_list;
    }
}
