/*
 * Pages through one user's notes for a list screen and reports that user's profile details to the
 * host activity. onCreate reads the user id from the arguments and sets isSelf by comparing it
 * with the User held in EntityCache. onLoadNew and onLoadMore request ten items per page and route
 * replies and errors back to this fragment. handleNotesResponse builds a User for
 * UserInfoListener, stores max_id, and either replaces the list on page 1 or appends later pages;
 * onErrorResponse rolls the page back.
 */
package com.welrolix.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welrolix.model2.User;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.UserNotesItemBean;
import com.welrolix.util.ToastUtil;
import com.solravia.android.entity.EntityCache;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户笔记列表
 */
public class UserNotesFragment extends BaseListFragment implements ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener {

    private String userId;

    /**
     * Current page, starting at 1; raised before each load-more request and lowered again if that
     * request fails.
     */
    private int page = 1;

    /**
     * max_id from the last successful reply, sent with load-more requests; a refresh sends an
     * empty string instead.
     */
    private String maxId = "";
    private List<UserNotesItemBean> notes;

    /**
     * Set only when the attaching activity implements UserInfoListener; otherwise it stays null
     * and the profile data from replies is not passed on.
     */
    private UserInfoListener listener;
    private boolean isSelf;

    @Override
    public void onResponse(Object response) {
        handleNotesResponse((JSONObject) response);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof UserInfoListener) {
            listener = (UserInfoListener) activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present; a missing userId becomes an empty string, which then cannot
        // match the cached user.
        userId = getArguments().getString("userId", "");
        User user = EntityCache.getSerializable(User.class);
        // isSelf only selects which empty-list message is shown.
        if (user != null && user.getUserId().equals(userId)) {
            isSelf = true;
        }
    }

    @Override
    protected void addHeaderView() {
    }

    @Override
    public String getKey(int position) {
        return null;
    }

    @Override
    public String getSecondKey(int position) {
        return null;
    }

    @Override
    public void notifyDataChanged(List list) {

    }

    @Override
    public String getHeader(int position) {
        return null;
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request so that the reply handler sees the new number;
        // onErrorResponse undoes it, so a failed load retries the same page.
        page += 1;
        HttpHelper.getInstance().getUserResult(page + "", "10", maxId, userId, this, this);
    }

    @Override
    public void onLoadNew() {
        page = 1;
        // A refresh resets to page 1 and sends no max_id, starting the list from the top.
        HttpHelper.getInstance().getUserResult("1", "10", "", userId, this, this);
    }

    @Override
    public ItemViewHolder createViewHolder(Context context, int which) {
        return new UserNotesViewHolder(this);
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        // The page never drops below 1, so a failed refresh stays on page 1.
        if (page > 1) {
            page -= 1;
        }
        notifyLoadFailed();
        ToastUtil.getInstance().showShort("网络错误，请稍后重试");
    }

    public void handleNotesResponse(JSONObject result) {
        if ("0".equals(result.optString("status"))) {
            JSONObject value = result.optJSONObject("value");
            User user = new User();
            // Profile values go into the User setters as written here: head_image into province,
            // username into email and welrolix_id into job.
            user.setProvince(value.optString("head_image"));
            user.setEmail(value.optString("username"));
            user.setJob(value.optString("welrolix_id"));
            user.setFollowerCount(value.optInt("fans"));
            String isGuanzhu = value.optString("is_guanzhu");
            if ("1".equals(isGuanzhu)) {
                user.setFollowed(true);
            } else {
                user.setFollowed(false);
            }
            user.setRole(value.optInt("role"));
            int totalNum = value.optInt("count");
            if (listener != null) {
                listener.onUserInfoLoaded(user, totalNum);
            }
            maxId = value.optString("max_id");
            JSONArray ja = value.optJSONArray("result_list");
            // A missing result_list leaves the list untouched. An empty one shows the no-data
            // message, worded for the owner or for another user.
            if (ja != null) {
                if (ja.length() == 0) {
                    if (isSelf) {
                        notifyNoData("暂时没有笔记，赶快去发表吧");
                    } else {
                        notifyNoData("他还没有笔记");
                    }
                } else {
                    notes = new ArrayList<>();
                    // Total pages is count divided by 10, rounded up; for example, 23 notes gives
                    // ceil(2.3) = 3 pages.
                    notifyIsHasNextPage(page, (int) Math.ceil(totalNum / (10 * 1.0)));
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jsonObject = ja.optJSONObject(i);
                        String pgsId = jsonObject.optString("pgs_id");
                        String resultId = jsonObject.optString("result_id");
                        String title = jsonObject.optString("title");
                        String imgUrl = jsonObject.optString("image");
                        String date = jsonObject.optString("date");
                        String watchNum = jsonObject.optString("view_num");
                        UserNotesItemBean bean = new UserNotesItemBean();
                        bean.setPgs_id(pgsId);
                        bean.setResult_id(resultId);
                        bean.setImage_url(imgUrl);
                        bean.setTitle(title);
                        bean.setWatch_num(watchNum);
                        bean.setDate(date);
                        notes.add(bean);
                    }

                    // Page 1 replaces the shown items, and later pages append to the end.
                    if (page == 1) {
                        if (ja.length() == 0) {
                            if (isSelf) {
                                notifyNoData("暂时没有笔记，赶快去发表吧");
                            } else {
                                notifyNoData("他还没有笔记");
                            }
                        } else {
                            update(notes);
                        }
                    } else {
                        appendEnd(notes);
                    }

                    notifyLoadMoreFinish(true);
                }
            }

        } else {
            ToastUtil.getInstance().showShort(result.optString("value"));
        }
    }

    /**
     * Implemented by the host activity to receive the profile User and the total note count on
     * each successful reply.
     */
    public interface UserInfoListener {
        void onUserInfoLoaded(User user, int noteCount);
    }
}
