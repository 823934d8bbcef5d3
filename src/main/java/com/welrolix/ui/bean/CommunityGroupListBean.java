/*
 * Groups two lists of contacts, a recommended list and an added list, into one holder.
 */
package com.welrolix.ui.bean;

import java.util.ArrayList;
import java.util.List;

public class CommunityGroupListBean {
    /**
     * Both lists start empty, so getters return a list until a setter swaps in another reference.
     */
    private List<ContactBean> recommend_list = new ArrayList<>();
    private List<ContactBean> add_list = new ArrayList<>();

    public List<ContactBean> getRecommend_list() {
        return recommend_list;
    }

    public void setRecommend_list(List<ContactBean> recommend_list) {
        this.recommend_list = recommend_list;
    }

    public List<ContactBean> getAdd_list() {
        return add_list;
    }

    public void setAdd_list(List<ContactBean> add_list) {
        this.add_list = add_list;
    }
}
