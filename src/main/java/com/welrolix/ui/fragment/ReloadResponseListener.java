/*
 * Handles the reply to reloadItems, which asks for page 1 with a page size that covers every
 * loaded page. Instead of building new rows, it rewrites the adapter's existing CommunityBean
 * objects in place, row i from list entry i, using the same type switch and comment parsing as the
 * fragment's own handler. It then recomputes page info and notifies the adapter. It reads and
 * writes the fragment's maxId, page, pageSize and currentTab directly.
 */
package com.welrolix.ui.fragment;

import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.bean.ActivityItemBean;
import com.welrolix.ui.bean.AnBoListItemBean;
import com.welrolix.ui.bean.ColumnItemBean;
import com.welrolix.ui.bean.CommunityBean;
import com.welrolix.ui.bean.NoteItemBean;
import com.welrolix.ui.bean.TopicItemBean;
import com.welrolix.util.GsonUtils;
import com.welrolix.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class ReloadResponseListener implements ResponseCallbacks.ResponseListener {
    final CommunityListFragment owner;

    ReloadResponseListener(CommunityListFragment communityListFragment) {
        this.owner = communityListFragment;
    }

    @Override
    public void onResponse(Object response) {
        handleReloadResponse((JSONObject) response);
    }

    public void handleReloadResponse(JSONObject response) {
        String status = response.optString("status");
        // Statuses other than "0" show the server message.
        if ("0".equals(status)) {
            // value and list are read with opt calls, so a reply with no list array skips every
            // update without a message.
            JSONObject value = response.optJSONObject("value");
            // maxId is stored on the fragment, where loadNextPage sends it with later page
            // requests.
            owner.maxId = value.optString("max_id");
            JSONArray list = value.optJSONArray("list");
            if (list != null) {
                if (list.length() == 0) {
                    owner.showEmptyView();
                } else {
                    int count = value.optInt("count");
                    // Total pages use the widened page size: count 45 with pageSize "30" gives
                    // ceil(1.5) = 2, while owner.page keeps its current value.
                    owner.setPageInfo(owner.page, (int) Math.ceil(count / Double.parseDouble(owner.pageSize)));
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject base = list.optJSONObject(i);
                        String type = base.optString("type", "");
                        // List entry i overwrites the adapter's row i, so the reply's order must
                        // match the rows already shown.
                        CommunityBean communityBean = (CommunityBean) owner.getAdapter().getItem(i);
                        // Types "1" and "3" both parse into AnBoListItemBean. An unknown or
                        // missing type leaves the row's previous view type and bean untouched.
                        switch (type) {
                            case "1":
                                communityBean.setView_type(1);
                                AnBoListItemBean anBoListItemBean = GsonUtils.getGson().fromJson(base.toString(), AnBoListItemBean.class);
                                communityBean.setAnBoListItemBean(anBoListItemBean);
                                break;
                            case "2":
                                communityBean.setView_type(2);
                                ActivityItemBean activityItemBean = GsonUtils.getGson().fromJson(base.toString(), ActivityItemBean.class);
                                communityBean.setActivityItemBean(activityItemBean);
                                break;
                            case "3":
                                communityBean.setView_type(3);
                                AnBoListItemBean anBoListItemBean2 = GsonUtils.getGson().fromJson(base.toString(), AnBoListItemBean.class);
                                communityBean.setAnBoListItemBean(anBoListItemBean2);
                                break;
                            case "4":
                                communityBean.setView_type(4);
                                NoteItemBean noteItemBean = GsonUtils.getGson().fromJson(base.toString(), NoteItemBean.class);
                                communityBean.setNoteItemBean(noteItemBean);
                                break;
                            case "5":
                                communityBean.setView_type(5);
                                ColumnItemBean columnItemBean = GsonUtils.getGson().fromJson(base.toString(), ColumnItemBean.class);
                                communityBean.setColumnItemBean(columnItemBean);
                                break;
                            case "6":
                                communityBean.setView_type(6);
                                TopicItemBean topicItemBean = GsonUtils.getGson().fromJson(base.toString(), TopicItemBean.class);
                                communityBean.setTopicItemBean(topicItemBean);
                                break;
                        }
                        JSONObject comments = base.optJSONObject("comments");
                        // Comments are replaced only when the entry has a comments object;
                        // otherwise the row keeps its earlier comment list and count.
                        if (comments != null) {
                            String comment_count = comments.optString("count");
                            JSONArray data = comments.optJSONArray("data");
                            List<CommunityBean.DataBean> data_list = new ArrayList<>();
                            // A missing data array yields an empty comment list next to the count.
                            for (int j = 0; data != null && j < data.length(); j++) {
                                JSONObject comment = data.optJSONObject(j);

                                String user_name = comment.optString("user");
                                String user_id = comment.optString("user_id");
                                String reply_user_name = comment.optString("reply_user");
                                String reply_user_id = comment.optString("reply_user_id");
                                String comment_id = comment.optString("comment_id");
                                String contentText = comment.optString("content");


                                CommunityBean.DataBean dataBean = new CommunityBean.DataBean();
                                dataBean.setContent(contentText);
                                dataBean.setReply_user_id(reply_user_id);
                                dataBean.setComment_id(comment_id);
                                dataBean.setReply_user_name(reply_user_name);
                                dataBean.setUser_id(user_id);
                                dataBean.setUser_name(user_name);
                                data_list.add(dataBean);
                            }
                            communityBean.setData(data_list);
                            communityBean.setComment_count(comment_count);
                        }

                    }

                    if (list.length() == 0) {
                        owner.showEmptyView();
                    } else {
                        // The adapter is notified only while the community tab (0) is selected or
                        // no tab has been chosen yet (-1); on tab 1 the adapter holds the
                        // placeholder row.
                        if (owner.currentTab == 0 || owner.currentTab == -1) {
                            owner.getAdapter().notifyDataSetChanged();
                        }
                    }

                    // Pull-to-refresh is re-enabled after a successful non-empty reload.
                    owner.setRefreshEnabled(true);
                }
            }
        } else ToastUtil.getInstance().showShort(response.optString("value"));

    }


}
