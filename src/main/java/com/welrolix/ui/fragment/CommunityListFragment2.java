/*
 * Shows a paged list of community moments for one id taken from the fragment arguments. refresh
 * and loadNextPage request pages of ten from HttpHelper, with this fragment as both the response
 * and the error listener. onResponse turns the JSON reply into CommunityBean rows with their
 * nested comments, replacing the list on page 1 and appending on later pages. The max_id from each
 * reply is stored and sent back with the next page request.
 */
package com.welrolix.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.ui.bean.AnBoListItemBean;
import com.welrolix.ui.bean.CommunityBean;
import com.welrolix.ui.view.CommunityListAnBoItemView;
import com.welrolix.ui.view.ListItemView;
import com.welrolix.util.GsonUtils;
import com.welrolix.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommunityListFragment2 extends PagedListFragment {
    /**
     * Set in onViewCreated from the "pgs_id" argument, so it is null until the view has been
     * created.
     */
    private String pgsId;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pgsId = getArguments().getString("pgs_id");
    }

    @Override
    public void loadNextPage() {

        // Pre-increments the inherited page counter so the request asks for the page after the
        // last loaded one, together with the max_id from the previous reply.
        HttpHelper.getInstance().getMomentList(pgsId, ++page + "", "10", maxId, this, this);
    }


    @Override
    public void refresh() {
        // Always asks for page 1 with an empty max_id, so the server starts a fresh cursor.
        HttpHelper.getInstance().getMomentList(pgsId, 1 + "", "10", "", this, this);

    }


    @Override
    public ListItemView createItemView() {
        return new CommunityListAnBoItemView(getActivity());
    }

    @Override
    public Object parseItem(String jsonString) {
        return "这个方法没用到";
    }

    @Override
    public String getListKey() {

        // Name of the array inside "value" that onResponse reads the rows from.
        return "list";
    }

    @Override
    public void onResponse(Object response) {

        JSONObject jsonObject = (JSONObject) response;

        // Status "0" means success; any other status shows the "value" field as a toast.
        if ("0".equals(jsonObject.optString("status"))) {

            JSONObject valueObj = jsonObject.optJSONObject("value");
            // Kept for the next loadNextPage request.
            maxId = valueObj.optString("max_id");
            JSONArray jsonArray = valueObj.optJSONArray(getListKey());

            if (jsonArray != null) {
                // An empty array only shows the empty view, skipping the paging and load-complete
                // updates below.
                if (jsonArray.length() == 0) {
                    showEmptyView("暂无动态");
                } else {
                    int count = valueObj.optInt("count");
                    items = new ArrayList<>();
                    // The page total is count divided by ten and rounded up, e.g. a count of 23
                    // gives ceil(2.3) = 3 pages.
                    setPageInfo(page, (int) Math.ceil(count / 10.0));

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.optJSONObject(i);
                        // Each element is parsed with Gson into AnBoListItemBean, then wrapped in
                        // a CommunityBean with view type 7.
                        AnBoListItemBean anBoListItemBean = GsonUtils.getGson().fromJson(item.toString(), AnBoListItemBean.class);
                        CommunityBean communityBean = new CommunityBean();
                        communityBean.setAnBoListItemBean(anBoListItemBean);
                        communityBean.setView_type(7);

                        // Comments are optional; without this object the bean gets neither a
                        // comment list nor a comment count.
                        JSONObject commentsObj = item.optJSONObject("comments");
                        if (commentsObj != null) {
                            String count_comment = commentsObj.optString("count");
                            JSONArray jsonArray1 = commentsObj.optJSONArray("data");
                            List<CommunityBean.DataBean> dataBeanList = new ArrayList<>();
                            // A missing "data" array leaves the list empty, but the comment count
                            // is still set.
                            for (int n = 0; jsonArray1 != null && n < jsonArray1.length(); n++) {
                                JSONObject jsonObject1 = jsonArray1.optJSONObject(n);
                                // optString turns missing keys into empty strings, so every
                                // DataBean field is non-null.
                                String user_name = jsonObject1.optString("user");
                                String user_id = jsonObject1.optString("user_id");
                                String replay_user_name = jsonObject1.optString("reply_user");
                                String reply_user_id = jsonObject1.optString("reply_user_id");
                                String comment_id = jsonObject1.optString("comment_id");
                                String content = jsonObject1.optString("content");
                                CommunityBean.DataBean dataBean = new CommunityBean.DataBean();
                                dataBean.setContent(content);
                                dataBean.setReply_user_id(reply_user_id);
                                dataBean.setComment_id(comment_id);
                                dataBean.setReply_user_name(replay_user_name);
                                dataBean.setUser_id(user_id);
                                dataBean.setUser_name(user_name);
                                dataBeanList.add(dataBean);
                            }

                            communityBean.setData(dataBeanList);
                            communityBean.setComment_count(count_comment);

                        }


                        items.add(communityBean);
                    }

                    // Page 1 replaces the adapter contents, while later pages are appended after
                    // the existing rows.
                    if (page == 1) {
                        if (jsonArray.length() == 0) {
                            showEmptyView("暂无动态");
                        } else {
                            setData(items);
                        }

                    } else {
                        appendData(items);
                    }

                    setLoadComplete(true);
                }
            }

        } else {
            ToastUtil.getInstance().showShort(jsonObject.optString("value"));
        }

    }
}
