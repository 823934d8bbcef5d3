/*
 * Lets the user pick contacts to add to a chat group or members to remove from it, depending on
 * the intent extras. onLoadNew fills the list from one of three sources: the group's members from
 * the server in delete mode, every local contact when all_contacts is set, or local contacts minus
 * current members otherwise. Checkbox taps arrive through itemClick and update user_ids, the
 * selection list that each row's binder also receives, along with the count shown on the
 * right-hand button. onClick then either returns the chosen ids to the caller, or asks the server
 * to add or kick them and repeats the change through the EMClient group manager on a background
 * thread before finishing with RESULT_OK.
 */
package com.hyphenate.chatui.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.domain.EaseUser;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckContactsActivity extends BaseListActivity implements View.OnClickListener ,FollowListItemView.SelectionListener{
    /**
     * Passed to every row's bind call so each row is drawn with its selection checkbox.
     */
    boolean isShowCheckBox = true;
    /**
     * Rows currently listed; in delete mode its size is the member count without the signed-in
     * user, which itemClick uses for the minimum-size check.
     */
    List<EaseUser> datas = new ArrayList<>();
    /**
     * Selected user ids; the same list object is handed to each row's bind, and onClick copies it
     * into arrays for the server and SDK calls.
     */
    List<String> user_ids = new ArrayList<>();
    String groupId;
    private String userId;
    private boolean is_delete;
    private boolean all_contacts;
    /**
     * Current group members parsed in add mode, used only to strip existing members out of the
     * candidate contacts.
     */
    ArrayList<EaseUser> friends = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getActionBar()!=null)
            getActionBar().show();

        userId = getIntent().getStringExtra("userId");
        groupId = getIntent().getStringExtra("groupId");
        is_delete = getIntent().getBooleanExtra("is_delete",false);
        all_contacts = getIntent().getBooleanExtra("all_contacts",false);
        // Light colour marks the button while nothing is selected; the darker #333333 is used once
        // the selection is non-empty.
        setRightTextColor("#b8df9a");
        if(!is_delete){
            // A userId extra counts as one preselected user, so the button starts as "Done(1)" in
            // the darker colour instead of plain "Done".
            if(TextUtils.isEmpty(userId)){
                setRightText("完成");
            }else {
                setRightText("完成(1)");
                setRightTextColor("#333333");
            }
            setTitle("添加成员");

        }else {
            setRightText("删除");
            setTitle("删除成员");
        }
        // The same button confirms both modes; onClick branches on is_delete and all_contacts.
        setRightTextClickListener(this);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onLoadNew() {
        // Delete mode lists the group's current members fetched from the server.
        if(is_delete){

            HttpHelper.getInstance().getGroupUser(groupId, new ResponseCallbacks.ResponseListener<JSONObject>() {
                @Override
                public void onResponse(JSONObject obj) {
                    String status=obj.optString("status");
                    // Status "0" is treated as success; any other status only shows the response's
                    // error field.
                    if(status.equals("0")){
                        JSONArray jsonArray=obj.optJSONArray("value");
                        if(jsonArray.length()==0){
                            notifyNoData();
                        }else {
                            datas.clear();
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject member=jsonArray.optJSONObject(i);
                                // The signed-in user is skipped, so they never appear as a row to
                                // remove.
                                if(!member.optString("user_id").equals(HuanXinHelper.getInstance().getCurrentUsernName())) {

                                    EaseUser user = new EaseUser(member.optString("user_id"));
                                    user.setAvatar(member.optString("head_image"));
                                    user.setName(member.optString("username"));
                                    user.setShow_name(member.optString("show_name"));
                                    user.setNick(member.optString("remark"));
                                    datas.add(user);

                                }
                            }
                            // Clearing before appendEnd makes the fetched members replace the
                            // previous rows instead of being added after them.
                            getFragment().cleardata();
                            appendEnd(datas);
                            notifyLoadMoreFinish(true);
                        }
                    }else {
                        ToastUtil.getInstance().showShort(obj.optString("error"));
                    }
                }
            }, new ResponseCallbacks.ErrorListener() {
                @Override
                public void onErrorResponse(NetworkError error) {
                    ToastUtil.getInstance().showShort("网络加载失败");
                    notifyLoadFailed();
                }
            });
        }else {
            // No server call here: all local contacts are offered, and a preselected userId is put
            // into user_ids so it counts toward the group minimum checked in onClick.
            if(all_contacts){
                Map<String, EaseUser> con = HuanXinHelper.getInstance().getContactList();
                datas.clear();
                datas.addAll(con.values());
                if(datas.size() == 0){
                    notifyNoData();
                }else {
                    update(datas);
                    if(!TextUtils.isEmpty(userId))
                        user_ids.add(userId);
                    notifyLoadMoreFinish(true);
                }
            }else {
                final Map<String, EaseUser> con = HuanXinHelper.getInstance().getContactList();
                // Removing members from this copy leaves the helper's map untouched; as a
                // Hashtable, putAll throws if the contact map holds a null key or value.
                final Map<String, EaseUser> contactDatas = new Hashtable<String, EaseUser>();
                contactDatas.putAll(con);
                HttpHelper.getInstance().getGroupUser(groupId, new ResponseCallbacks.ResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject obj) {
                        String status = obj.optString("status");
                        if ("0".equals(status)) {
                            JSONArray jsonArray = obj.optJSONArray("value");
                            if (jsonArray.length() == 0) {
                                notifyNoData();
                            } else {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject member = jsonArray.optJSONObject(i);
                                    if (!member.optString("user_id").equals(HuanXinHelper.getInstance().getCurrentUsernName())) {
                                        EaseUser user = new EaseUser(member.optString("user_id"));
                                        user.setAvatar(member.optString("head_image"));
                                        user.setName(member.optString("username"));
                                        user.setShow_name(member.optString("show_name"));
                                        user.setNick(member.optString("remark"));
                                        friends.add(user);

                                    }
                                }
                                // only contacts that are not yet group members can be added
                                for (int i = 0; i < friends.size(); i++) {
                                    // Keys are matched by username, so the member user_id must
                                    // equal the contact map key; for example, contacts {a, b, c}
                                    // with members {a} leave b and c to choose from.
                                    contactDatas.remove(friends.get(i).getUsername());
                                }

                                // When every contact is already a member, the empty state is shown
                                // instead of an empty list.
                                if (contactDatas.size()==0){
                                    notifyNoData();
                                }else {
                                    datas.clear();
                                    datas.addAll(contactDatas.values());
                                    update(datas);
                                    notifyLoadMoreFinish(true);
                                }
                            }
                        } else {
                            // On a non-zero status the toast shows the response's value field.
                            notifyLoadFailed();
                            ToastUtil.getInstance().showShort(obj.optString("value"));
                        }

                    }
                }, new ResponseCallbacks.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetworkError error) {
                        notifyLoadFailed();
                    }
                });
            }
        }

    }

    @Override
    public void addHeaderView() {

    }

    @Override
    public String getKey(int position) {
        // The row key is the contact's show_name, while getHeader groups rows by the initial
        // letter.
        return ((EaseUser)getFragment().getListAdapter().getItem(position)).getShow_name();
    }

    @Override
    public String getSecondKey(int position) {
        return null;
    }

    @Override
    public void notifyDataChanged(List loadedData) {
        // Replaces the list contents with loadedData placed at the start.
        getFragment().cleardata();
        appendStart(loadedData);
    }

    @Override
    public String getHeader(int position) {
        return ((EaseUser)getFragment().getListAdapter().getItem(position)).getInitialLetter()  ;
    }

    @Override
    public ViewBinder createViewHolder(Context context, int position) {
        // Each binder creates its FollowListItemView lazily in populate and reuses it afterwards;
        // forceCreate reports true only until that first populate.
        return new ViewBinder() {

            private FollowListItemView contactItemView;

            @Override
            public boolean forceCreate(Object o) {
                return contactItemView == null;
            }

            @Override
            public View getView() {
                return contactItemView.getView();
            }

            @Override
            public void populate(Object item) {
                if (contactItemView == null) {
                    contactItemView = new FollowListItemView(CheckContactsActivity.this);
                    contactItemView.attachListener(context);
                }
                // Passing user_ids lets the row reflect whether this user is already selected.
                contactItemView.bind((EaseUser) item, isShowCheckBox,user_ids);
            }
        };
    }

    @Override
    public void onClick(View view) {
        if(!is_delete){
            if(all_contacts){
                // Fewer than two ids shows the "a group needs at least 3 people" toast; with two
                // ids, such as the preselected userId and one pick, they are returned to the
                // caller as the newmembers extra.
                if(user_ids.size()<2){
                    ToastUtil.getInstance().showShort("群组最少3个人");
                }else {
                    // The result extra and the SDK calls take String arrays, so the list is copied
                    // into one.
                    String[] array = new String[user_ids.size()];
                    for (int i = 0; i < user_ids.size();i++){
                        array[i] = user_ids.get(i);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("newmembers", array);
                    setResult(RESULT_OK,intent);
                    finish();

                }
            }else {
                // The server is updated first; the SDK group change runs only after a status "0"
                // reply, and any other status leaves the screen open with no message.
                HttpHelper.getInstance().addGroupUsers(user_ids, groupId, new ResponseCallbacks.ResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject obj) {
                        String status = obj.optString("status");
                        if ("0".equals(status)) {
                            // The snapshot is taken on the UI thread before the worker starts, so
                            // the worker reads a fixed array rather than the live list.
                            final String[]ss=new String[user_ids.size()];
                            for (int i = 0; i < user_ids.size(); i++) {
                                ss[i]=user_ids.get(i);
                            }
                            // The SDK group calls run on a new thread instead of the UI thread.
                            new Thread(new Runnable() {
                                public void run() {
                                    try {
                                        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
                                        // Only the group owner may add users directly; anyone else
                                        // sends invitations instead.
                                        if (EMClient.getInstance().getCurrentUser().equals(group.getOwner())) {
                                            // 创建者调用add方法
                                            EMClient.getInstance().groupManager().addUsersToGroup(groupId, ss);
                                        } else {
                                            // 一般成员调用invite方法
                                            EMClient.getInstance().groupManager().inviteUser(groupId, ss, null);
                                        }
                                        // Both the success and the exception path return RESULT_OK
                                        // and close, because the server side has already accepted
                                        // the change.
                                        setResult(RESULT_OK);
                                        finish();
                                    } catch (Exception e) {
                                        setResult(RESULT_OK);
                                        finish();
                                    }

                                }
                            }).start();
                        }

                    }
                }, new ResponseCallbacks.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetworkError error) {
                        ToastUtil.getInstance().showShort("网络加载失败");
                        notifyLoadFailed();
                    }
                });
            }
        }else {
            // Kicks on the server first, then removes each id from the SDK group in order; an
            // exception stops the remaining removals but still finishes with RESULT_OK.
            HttpHelper.getInstance().kickGroupUsers(user_ids, groupId, new ResponseCallbacks.ResponseListener<JSONObject>() {
                @Override
                public void onResponse(JSONObject obj) {
                    String status = obj.optString("status");
                    if ("0".equals(status)) {
                        final String[]ss=new String[user_ids.size()];
                        for (int i = 0; i < user_ids.size(); i++) {
                            ss[i]=user_ids.get(i);
                        }
                        new Thread(new Runnable() {
                            public void run() {
                                try {
                                    for(int i=0;i<ss.length;i++){
                                        EMClient.getInstance().groupManager().removeUserFromGroup(groupId, ss[i]);
                                    }
                                    setResult(RESULT_OK);
                                    finish();
                                } catch (Exception e) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }
                        }).start();
                    }
                }
            }, new ResponseCallbacks.ErrorListener() {
                @Override
                public void onErrorResponse(NetworkError error) {
                    notifyLoadFailed();
                }
            });
        }

    }

    @Override
    public void itemClick(String userid, boolean isCheck, ImageView imageView) {
        if(isCheck){
            // datas excludes the signed-in user, so the group keeps datas.size() - user_ids.size()
            // other members plus that user; with datas.size() of 4, a first and a second pick are
            // accepted (4-0 and 4-1 are above 2), and a third is refused (4-2 = 2), leaving 2
            // others plus the user, which is 3.
            if(is_delete && datas.size()-user_ids.size()<=2){
                ToastUtil.getInstance().showShort("群组不能少于3人");
            }else {
                // The tag stores the checked state on the image so the row can read it on the next
                // tap.
                imageView.setTag(true);
                imageView.setImageResource(R.drawable.icon_selected_nor);
                user_ids.add(userid);
                if(user_ids.size()>0){
                    setRightText("完成("+user_ids.size()+")");
                    setRightTextColor("#333333");
                }
            }

        }else {
            imageView.setTag(false);
            imageView.setImageResource(R.drawable.icon_selected1_nor);
            // Removes one occurrence of the id; the label then shows the new count, or falls back
            // to plain "Done" below.
            user_ids.remove(userid);
            if(user_ids.size()>0){
                setRightText("完成("+user_ids.size()+")");
                setRightTextColor("#333333");
            }
            // An empty selection restores the starting label and light colour set in onCreate.
            if(user_ids.size()<1){
                setRightText("完成");
                setRightTextColor("#b8df9a");
            }

        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics session tracking needs onResume and onPause called in pairs for each
        // screen.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
