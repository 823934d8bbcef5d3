/*
 * Lists the users the current user follows and lets them unfollow several at once. onLoadNew
 * fetches the list, builds EaseUser entries into datas, sorts them by initial letter and hands
 * them to the list, whose headers and keys read back from datas by position. The right-hand button
 * drives a small state machine on isEdit and user_ids: with nothing selected it enters edit mode,
 * row taps then add or remove ids, and pressing it with a selection calls delFansUsers and
 * reloads. The cancel button leaves edit mode without a request.
 */
package com.hyphenate.chatui.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.activity.BaseListActivity;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.adapter.ViewBinder;
import com.welrolix.ui.view.FollowListItemView;
import com.welrolix.util.ToastUtil;
import com.hyphenate.chatui.domain.EaseUser;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FollowActivity extends BaseListActivity implements View.OnClickListener, FollowListItemView.SelectionListener {
    /**
     * True while rows show selection marks; row taps then toggle selection instead of opening a
     * profile.
     */
    boolean isEdit;
    /**
     * Ids chosen for unfollowing; passed to each row on bind so it can draw its selection state.
     */
    List<String> user_ids = new ArrayList<>();
    /**
     * Backing list for the rows; getKey and getHeader index into it, so it must stay in the sorted
     * order given to update.
     */
    List<EaseUser> datas = new ArrayList<>();
    int count;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        is_gone_search = true;
        is_show_initialLetter = true;
        super.onCreate(savedInstanceState);
        if (getActionBar() != null)
            getActionBar().show();
        setBackText(getString(R.string.contacts));
        setTitle(getString(R.string.follow_text));
        setRightText("编辑");
        setRightTextClickListener(this);
    }

    @Override
    public void onLoadNew() {
             // Entries are appended to datas, so the list must already be empty for a fresh load,
             // as onClick ensures before its reload. A status other than "0" leaves the screen
             // unchanged.
             HttpHelper.getInstance().getMyConcern(new ResponseCallbacks.ResponseListener<JSONObject>() {
                 @Override
                 public void onResponse(JSONObject jsonObject) {
                     String status = jsonObject.optString("status");
                     if ("0".equals(status)) {
                         JSONArray jsonArray = jsonObject.optJSONArray("value");
                         if (jsonArray != null) {
                             // An empty or missing array shows the no-data state and blanks the
                             // right-hand text so editing can't start, while still updating with
                             // the current datas.
                             if (jsonArray.length() == 0) {
                                 notifyNoData();
                                 setRightText("");
                                 update(sortList(datas));
                             } else {
                                 for (int i = 0; i < jsonArray.length(); i++) {
                                     JSONObject obj = jsonArray.optJSONObject(i);
                                     EaseUser user = new EaseUser(obj.optString("user_id"));
                                     user.setName(obj.optString("username"));
                                     user.setShow_name(obj.optString("remark"));
                                     user.setAvatar(obj.optString("head_image"));
                                     user.setRole(obj.optString("role"));
                                     datas.add(user);
                                 }
                                 update(sortList(datas));
                             }
                         } else {
                             notifyNoData();
                             setRightText("");
                             update(sortList(datas));
                         }
                     }
                 }
             }, new ResponseCallbacks.ErrorListener() {
                 @Override
                 public void onErrorResponse(NetworkError error) {
                    notifyLoadFailed();
                 }
             });

    }

    @Override
    public void addHeaderView() {

    }

    /**
     * Sorts the given list in place and returns that same list, so passing datas also reorders
     * datas.
     */
    public List<EaseUser> sortList(List<EaseUser> list) {
        Collections.sort(list, new Comparator<EaseUser>() {
            // Same initial letter sorts by user name; "#" goes last
            @Override
            public int compare(EaseUser o1, EaseUser o2) {
                // Example: "A"/"alice" and "A"/"bob" compare by username, so alice comes first;
                // "#" against "B" returns 1, so "#" rows come after every letter. Username
                // comparison is case-sensitive.
                if (o1.getInitialLetter().equals(o2.getInitialLetter()))
                    return o1.getUsername().compareTo(o2.getUsername());
                if ("#".equals(o1.getInitialLetter()))
                    return 1;
                if ("#".equals(o2.getInitialLetter()))
                    return -1;
                return o1.getInitialLetter().compareTo(o2.getInitialLetter());
            }
        });
        return list;
    }

    @Override
    public String getKey(int position) {
        return datas.get(position).getShow_name();
    }

    @Override
    public String getSecondKey(int position) {
        return null;
    }

    @Override
    public void notifyDataChanged(List dates) {
        // Clears the fragment's rows before appending, so each update replaces the list rather
        // than extending it.
        getFragment().cleardata();
        appendStart(dates);
    }


    @Override
    public String getHeader(int position) {
        return datas.get(position).getInitialLetter();
    }

    @Override
    public ItemViewHolder createViewHolder(Context context, int type) {
        // Each binder builds its FollowListItemView lazily: forceCreate stays true until populate
        // has created the view. Every populate re-binds it with the current isEdit and user_ids,
        // which is how notifyDataSetChanged makes rows switch in or out of edit mode.
        return new ViewBinder() {
            private FollowListItemView contactItemView;
            @Override
            public View getView() {
                return contactItemView.getView();
            }

            @Override
            public boolean forceCreate(Object obj) {
                return contactItemView == null;
            }

            @Override
            public void populate(Object obj) {
                if (contactItemView == null) {
                    contactItemView = new FollowListItemView(FollowActivity.this);
                    contactItemView.attachListener(FollowActivity.this);
                }
                contactItemView.bind((EaseUser) obj,isEdit,user_ids);
            }
        };
    }

    @Override
    public void itemClick(String id, boolean is_selected, ImageView imageView) {
        // The ImageView's tag mirrors the row's selection so the row can report it on the next
        // tap.
        if (!isEdit) {
            startActivity(new Intent(this, FriendInfoActivity.class).putExtra("userId", id));
        } else {
            if (is_selected) {
                imageView.setTag(true);
                imageView.setImageResource(R.drawable.icon_selected_nor);
                user_ids.add(id);
                if (user_ids.size() > 0) {
                    // The button label shows the selection count, e.g. two ids give "完成(2)".
                    setRightText("完成(" + user_ids.size() + ")");
                    setRightTextColor("#333333");
                }
            } else {
                imageView.setTag(false);
                imageView.setImageResource(R.drawable.icon_selected1_nor);
                user_ids.remove(id);
                if (user_ids.size() > 0) {
                    setRightText("完成(" + user_ids.size() + ")");
                    setRightTextColor("#333333");
                }
                // Once the last id is removed, the button returns to the unfollow label and colour
                // shown on entering edit mode.
                if (user_ids.size() < 1) {
                    setRightText("取消关注");
                    setRightTextColor(R.color.cancelnor);
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        // With a selection, the button sends the unfollow request; with none, it enters edit mode.
        if (user_ids.size() > 0) {
            HttpHelper.getInstance().delFansUsers(user_ids, new ResponseCallbacks.ResponseListener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    // Edit state is reset on any server response, but the list is cleared and
                    // reloaded only for status "0", so a refused request leaves the old rows in
                    // place.
                    isEdit = false;
                    user_ids.clear();
                    setRightText("编辑");
                    setRightTextColor("#333333");
                    String status = jsonObject.optString("status");
                    if ("0".equals(status)){
                        datas.clear();
                        onLoadNew();
                        count = 0;
                        setBackVisible();
                    }
                }
            }, new ResponseCallbacks.ErrorListener() {
                @Override
                public void onErrorResponse(NetworkError error) {
                    // On a network error, the selection is dropped and edit mode ends, so the user
                    // has to start the selection again.
                    ToastUtil.getInstance().showShort("网络请求失败");
                    notifyLoadFailed();
                    isEdit = false;
                    user_ids.clear();
                    setRightText("编辑");
                    setRightTextColor("#333333");
                }
            });
        } else {
            isEdit = true;
            setRightText("取消关注");
            setRightTextColor(R.color.cancelnor);
            // Re-binds all rows so they draw selection marks now that isEdit is true.
            notifyDataSetChanged();
            setCancelVisible();
        // Cancelling restores the edit label and back button and empties the selection without
        // contacting the server.
        setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isEdit = false;
                setRightText("编辑");
                setRightTextColor("#333333");
                notifyDataSetChanged();
                count = 0;
                setBackVisible();
                user_ids.clear();
            }
        });
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    /**
     * Left empty: the whole list arrives in one request, so there is no further page to fetch.
     */
    @Override
    public void onLoadMore() {

    }
}
