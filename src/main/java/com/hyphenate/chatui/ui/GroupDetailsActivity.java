/*
 * Shows and edits the settings of one chat group whose id arrives as the "groupId" intent extra.
 * onCreate binds the views, sets the mute switch from the locally stored muted-group set, and
 * registers a group-event listener. It then starts two independent requests: getGroupInfo loads
 * the name, notice and owner, reconfigures the owner-only controls and then calls
 * getGroupAllMembers to fill the grid, while updateGroupImages caches the group's images in the
 * helper's model. Taps open other screens with startActivityForResult, and onActivityResult
 * dispatches on the request code to add members, rename, transfer ownership, refresh the list or
 * save the notice. The fields groupId, owner, datas and progressDialog are shared by the server
 * callbacks, the background threads and the grid adapter.
 */
package com.hyphenate.chatui.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.activity.BaseActivity;
import com.welrolix.ui.activity.GroupRecommendActivity;
import com.welrolix.ui.view.LoadingDialog;
import com.welrolix.util.ImageLoader;
import com.welrolix.util.ToastUtil;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.domain.EaseUser;
import com.hyphenate.chatui.widget.EaseExpandGridView;
import com.hyphenate.chatui.widget.EaseSwitchButton;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 群组详情
 */
public class GroupDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Log tag; only the adapter's add-button click writes to the log with it.
     */
    private static final String TAG = "GroupDetailsActivity";
	// 社区群id
	String groupId;
	/**
	 * Set from the group-info response and again after a successful rename; passed to the rename
	 * and scan screens.
	 */
	String group_name;

	/**
	 * Created lazily, either in onActivityResult or in exitGroup. The add-member, rename and leave
	 * flows all reuse this one dialog.
	 */
	ProgressDialog progressDialog;
	/**
	 * Written as a side effect of GridAdapter.getCount and read in getView; it is true only when
	 * the current user is the group owner.
	 */
	private boolean is_show_delete;
	TextView mGroupName;
	TextView mGroupNotice;
	/**
	 * Static handle to the running screen, set in onCreate and cleared in onDestroy.
	 */
	public static GroupDetailsActivity instance;
	private RelativeLayout clearAllHistory;
	RelativeLayout changeGroupNameLayout;
	View mChangeGroupOwner;
	private EaseSwitchButton switchButton;
	private RelativeLayout rl_switch_block_groupmsg;
	private GroupChangeListener groupChangeListener;
	private View changeGroupNoticeLayout;
	/**
	 * Matched in onActivityResult. The all-members screen and the grid's add button both use
	 * REQUEST_CODE_ADD_USER, so an OK result with no data intent just refreshes the member list.
	 */
	public static final int REQUEST_CODE_ADD_USER = 0;
    public static final int REQUEST_CODE_EDIT_GROUPNAME = 5;
    public static final int REQUEST_CODE_CHANGE_GROUP_OWNER = 6;
    public static final int REQUEST_CODE_DELETE_USER = 7;
    public static final int REQUEST_CODE_EDIT_GROUPNOTICE = 8;
    /**
     * Loaded from R.string.people in onCreate and appended after the member count in the title.
     */
    String peopleSuffix = "";
    GridAdapter adapter;
    private EaseExpandGridView userGridview;
    /**
     * The same list object is handed to GridAdapter, so clearing or filling it here changes the
     * adapter's data. Entries keep the server's order, and exitGroup(true) reads index 1 from it.
     */
    List<EaseUser> datas = new ArrayList<EaseUser>();
    /**
     * Starts as "" rather than null, so the equals calls in getCount and onClick work before the
     * info response arrives; until then every user is treated as a non-owner.
     */
    String owner = "";
    /**
     * The "date" field of the group info, forwarded unchanged to the notice editor.
     */
    String mEditGroupDate;
    View mDeleteGroupLayout;
    TextView mDeleteOut;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_details);
        // 使用actionbar方式
        if (getActionBar() != null) {
			getActionBar().show();
		}
        // This id is used for the first requests; getGroupInfo later replaces it with the server's
        // "hx_group_id".
        groupId = getIntent().getStringExtra("groupId");
        instance = this;
        peopleSuffix = getResources().getString(R.string.people);
        clearAllHistory = (RelativeLayout) findViewById(R.id.clear_all_history);
        userGridview = (EaseExpandGridView) findViewById(R.id.gridview);
        mChangeGroupOwner = findViewById(R.id.change_group_owner);
        
        findViewById(R.id.group_scan).setOnClickListener(this);
        mChangeGroupOwner.setOnClickListener(this);
        mGroupNotice = (TextView) findViewById(R.id.group_notice);
        changeGroupNoticeLayout = (View) findViewById(R.id.group_notice_title_layout);
        changeGroupNoticeLayout.setOnClickListener(this);
        findViewById(R.id.group_all_member).setOnClickListener(this);
        mDeleteOut = (TextView) findViewById(R.id.delete_out);
        mDeleteGroupLayout = (View) findViewById(R.id.delete_group);
        mDeleteGroupLayout.setOnClickListener(this);
        findViewById(R.id.group_recommend).setOnClickListener(this);
        changeGroupNameLayout = (RelativeLayout) findViewById(R.id.rl_change_group_name);
        mGroupName = (TextView) findViewById(R.id.group_name);
        rl_switch_block_groupmsg = (RelativeLayout) findViewById(R.id.rl_switch_block_groupmsg);
        switchButton = (EaseSwitchButton) findViewById(R.id.switch_btn);
        // The switch mirrors the helper's stored muted-group set; toggleBlockGroup flips the two
        // together.
        if (HuanXinHelper.getInstance().isDisableGroup(groupId)) {
            switchButton.openSwitch();
        } else {
            switchButton.closeSwitch();
        }
        // Registered here and removed in onDestroy, so the group manager stops calling into this
        // screen once it is destroyed.
        groupChangeListener = new GroupChangeListener();
        EMClient.getInstance().groupManager().addGroupChangeListener(groupChangeListener);
        // The adapter shows the members plus one or two action cells; see getCount.
        adapter = new GridAdapter(this, R.layout.em_grid, datas);
        userGridview.setAdapter(adapter);
        // updateGroup and updateGroupImages send independent requests, and their responses may
        // arrive in either order.
        updateGroup();
        updateGroupImages();
        // On ACTION_DOWN the grid is redrawn and the event is reported as handled by returning
        // true; every other action returns false.
        userGridview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        adapter.notifyDataSetChanged();
                        return true;
                }
                return false;
            }
        });

        // For non-owners, getGroupInfo later replaces the rename row's listener with one that only
        // shows a toast.
        clearAllHistory.setOnClickListener(this);
        changeGroupNameLayout.setOnClickListener(this);
        rl_switch_block_groupmsg.setOnClickListener(this);
    }
    
    /**
     * Fetches the group metadata. Only a "status" of "0" updates the fields, and that path ends by
     * loading the members; any other status or a network error leaves the screen unchanged and
     * silent.
     */
    public void getGroupInfo() {
        HttpHelper.getInstance().getMessageGroup(groupId, new ResponseCallbacks.ResponseListener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                String status = response.optString("status");
                if ("0".equals(status)) {
                    JSONObject jsonObject = response.optJSONObject("value");
                    // From here on, every request and SDK call in this screen uses the
                    // server-supplied id.
                    groupId = jsonObject.optString("hx_group_id");
                    mGroupNotice.setText(jsonObject.optString("notice"));
                    group_name = jsonObject.optString("name");
                    mEditGroupDate = jsonObject.optString("date");
                    mGroupName.setText(group_name);
                    owner = jsonObject.optString("owner");
                    // Covers non-owners and a missing owner. It hides the dissolve and transfer
                    // rows, makes the rename row only show a toast, and makes the exit button
                    // confirm and then call exitGroup(false), which leaves the group.
                    if (TextUtils.isEmpty(owner) || !owner.equals(EMClient.getInstance().getCurrentUser())) {
                        mDeleteGroupLayout.setVisibility(View.GONE);
                        mChangeGroupOwner.setVisibility(View.GONE);
                        changeGroupNameLayout.setOnClickListener(new View.OnClickListener() {
                            
                            @Override
                            public void onClick(View v) {
                                ToastUtil.getInstance().showShort("群主才能修改群名称");
                            }
                        });
                        
                        mDeleteOut.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                new LoadingDialog(GroupDetailsActivity.this, null, "退出群聊将收不到群消息", null, new LoadingDialog.DialogResultListener() {

                                    @Override
                                    public void onResult(boolean ok, Bundle bundle) {
                                        if (ok) {
                                            exitGroup(false);
                                        }
                                    }
                                }, true).show();
                                
                            }
                        });
                    }
                    
                    // Uses the same comparison as the branch above, so the two branches are never
                    // both taken. The owner's exit only proceeds once the member list has loaded
                    // at least two entries.
                    if (EMClient.getInstance().getCurrentUser().equals(owner)) {
                        // The dissolve row ends up hidden in both branches once the info has
                        // loaded.
                        mDeleteGroupLayout.setVisibility(View.GONE);
                        mChangeGroupOwner.setVisibility(View.VISIBLE);
                        mDeleteOut.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // exitGroup(true) reads datas.get(1) as the member who takes over.
                                // With only one loaded member the tap does nothing, and no message
                                // is shown.
                                if (datas.size() > 1) {
                                    new LoadingDialog(GroupDetailsActivity.this, null, "退出群聊将收不到群消息", null, new LoadingDialog.DialogResultListener() {

                                        @Override
                                        public void onResult(boolean ok, Bundle bundle) {
                                            if (ok) {
                                                exitGroup(true);
                                            }
                                        }
                                    }, true).show();

                                }
                            }
                        });
                    }
                    // Members are loaded only after owner is set, so the adapter's getCount sees
                    // the right owner when the grid redraws.
                    getGroupAllMembers();
                }
            }
        }, new ResponseCallbacks.ErrorListener() {
            
            @Override
            public void onErrorResponse(NetworkError error) {
                
            }
        });
    }
    
    /**
     * The list is emptied before the request so the response replaces the members instead of
     * appending to them. If the request fails, the list stays empty.
     */
    public void getGroupAllMembers() {
        datas.clear();
        HttpHelper.getInstance().getGroupUser(groupId, new ResponseCallbacks.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String status = response.optString("status");
                if ("0".equals(status)) {
                    JSONArray data = response.optJSONArray("value");
                    // For each entry, user_id becomes the username, head_image the avatar,
                    // username the name, show_name the display name, and remark the nick.
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.optJSONObject(i);
                        EaseUser user = new EaseUser(item.optString("user_id"));
                        user.setAvatar(item.optString("head_image"));
                        user.setName(item.optString("username"));
                        user.setShow_name(item.optString("show_name"));
                        user.setNick(item.optString("remark"));
                        datas.add(user);
                    }
                    adapter.notifyDataSetChanged();
                    // For example, with three members loaded the title is the prefix, then 3, then
                    // peopleSuffix.
                    setTitle("群设置("+datas.size()+peopleSuffix);
                } else {
                    // A status other than "0" shows the server's "error" text as a toast.
                    ToastUtil.getInstance().showShort(response.optString("error"));
                }
            }
        }, new ResponseCallbacks.ErrorListener() {

            @Override
            public void onErrorResponse(NetworkError error) {
                ToastUtil.getInstance().showShort("网络加载失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The strings are read before the result check, so they are built even for cancelled
        // results.
        final String addingText = getResources().getString(R.string.being_added);  //正在添加群成员
        final String renamedText = getResources().getString(R.string.Modify_the_group_name_successful);
        final String renameFailedText = getResources().getString(R.string.change_the_group_name_failed_please);
        
        // A cancelled or failed sub-screen changes nothing here.
        if (resultCode != RESULT_OK) {
			return;
		}
        // Built once and kept; later calls only change its message before showing it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(GroupDetailsActivity.this);
            progressDialog.setMessage(addingText);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        switch (requestCode) {
            case REQUEST_CODE_ADD_USER:// 添加群成员
                
                // No data intent means the user returned from a screen that did not pick members,
                // so only the list and the images are refreshed, and no dialog is shown.
                if (data == null) {
                    getGroupAllMembers();
                    updateGroupImages();
                    break;
                } else {
                    final String[] newmembers = data.getStringArrayExtra("newmembers");
                    // addMembersToGroup only starts a thread. Its dismiss is posted back to the UI
                    // thread, so it runs after the show call below within this same callback.
                    addMembersToGroup(newmembers);
                }
                progressDialog.setMessage(addingText);
                progressDialog.show();
                
                break;
            case REQUEST_CODE_EDIT_GROUPNAME: //修改群名称
                // The server record is updated first, with an empty notice. Only when it answers
                // "0" does the SDK rename run, on a worker thread because changeGroupName blocks.
                final String newName = data.getStringExtra("data");
                HttpHelper.getInstance().updateGroup(groupId, newName, "",
                        new ResponseCallbacks.ResponseListener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                String status = response.optString("status");
                                if ("0".equals(status)) {
                                    progressDialog.show();
                                    new Thread(new Runnable() {
                                        public void run() {
                                            try {
                                                EMClient.getInstance().groupManager().changeGroupName(groupId, newName);
                                                runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        mGroupName.setText(newName);
                                                        group_name = newName;
                                                        progressDialog.dismiss();
                                                        ToastUtil.getInstance().showShort(renamedText);
                                                        // After the rename, a group text message announces
                                                        // the new name. It carries "info", "state" =
                                                        // "group_notice", and the sender's display name and
                                                        // avatar as attributes.
                                                        EMMessage message = EMMessage.createTxtSendMessage("[修改群名称]", groupId);
                                                        message.setChatType(EMMessage.ChatType.GroupChat);
                                                        message.setAttribute("info", "群主修改群名称:" + newName);
                                                        message.setAttribute("state", "group_notice");
                                                        EaseUser easeUser = HuanXinHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
                                                        message.setAttribute("username", easeUser.getShow_name());
                                                        message.setAttribute("head_image", easeUser.getAvatar());
                                                        EMClient.getInstance().chatManager().sendMessage(message);
                                                    }
                                                });
                                            } catch (final HyphenateException e) {
                                                e.printStackTrace();
                                                runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        progressDialog.dismiss();
                                                        ToastUtil.getInstance().showShort(renameFailedText);
                                                    }
                                                });
                                            }
                                        }
                                    }).start();
                                }
                            }
                        }, new ResponseCallbacks.ErrorListener() {
                            
                            @Override
                            public void onErrorResponse(NetworkError error) {
                                
                            }
                        });
                break;
            case REQUEST_CODE_CHANGE_GROUP_OWNER:  //修改群主
                // "userId" is the member picked on AllMemberActivity, which was opened in
                // change-owner mode.
                String userId = data.getStringExtra("userId");
                changeGroupOwner(userId);
                break;
            case REQUEST_CODE_DELETE_USER: //编辑群成员
                // Only the no-data result triggers a refresh; any other result from the removal
                // screen is ignored.
                if (data == null) {
                    getGroupAllMembers();
                    updateGroupImages();
                }
            break;
                
            case REQUEST_CODE_EDIT_GROUPNOTICE: //编辑群公告
                // The server update sends an empty name. The label changes only when the server
                // answers "0", and failures are silent.
                final String newNotice = data.getStringExtra("data");
                HttpHelper.getInstance().updateGroup(groupId, "", newNotice,
                        new ResponseCallbacks.ResponseListener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                String status = response.optString("status");
                                if ("0".equals(status)) {
                                    mGroupNotice.setText(newNotice);
                                }
                            }
                        }, new ResponseCallbacks.ErrorListener() {
                            
                            @Override
                            public void onErrorResponse(NetworkError error) {
                                
                            }
                        });
            // The notice case has no break, so it falls into default, which only breaks.
            default:
                break;
        }

    }

	/**
	 * 清空群聊天记录
	 */
	final void clearGroupHistory() {        
        // getConversation can return null for a group with no local conversation. The toast is
        // shown either way.
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation(groupId, EMConversation.EMConversationType.GroupChat);
        if (conversation != null) {
            conversation.clearAllMessages();
        }
        ToastUtil.getInstance().showShort(R.string.messages_are_empty);
	}

	/**
	 * 退出群组
	 */
    final void exitGroup(boolean isDissolvationGroup) {
        // true is the owner's path. editGroupOwner gets the second loaded member and flag "1"
        // (changeGroupOwner uses "0"). Callers check that datas holds at least two entries before
        // calling.
        if (isDissolvationGroup) {
            HttpHelper.getInstance().editGroupOwner(groupId, datas.get(1).getUsername(), "1",
                    new ResponseCallbacks.ResponseListener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            String status = response.optString("status");
                            if ("0".equals(status)) {
                                // Closes this screen and any open ChatActivity, drops the group
                                // from the map returned by getAllConversations, refetches the
                                // group list and broadcasts "action_group_changed".
                                setResult(RESULT_OK);
                                finish();
                                if (ChatActivity.activityInstance != null) {
                                    ChatActivity.activityInstance.finish();
                                }
                                EMClient.getInstance().chatManager().getAllConversations().remove(groupId);
                                HuanXinHelper.getInstance().asyncFetchGroupsFromServer(null);
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("action_group_changed"));
                                ToastUtil.getInstance().showShort("退出群聊成功");

                            } else {
                                ToastUtil.getInstance().showShort("退出群聊失败");
                            }
                        }
                    }, new ResponseCallbacks.ErrorListener() {

                        @Override
                        public void onErrorResponse(NetworkError error) {
                            ToastUtil.getInstance().showShort("网络加载失败");

                        }
                    });

        } else {
            // false is a member leaving. The server removal comes first; only on status "0" does
            // the SDK leaveGroup run, on a worker thread.
            HttpHelper.getInstance().deleteGroupUser(groupId,
                    new ResponseCallbacks.ResponseListener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            String status = response.optString("status");
                            if ("0".equals(status)) {
                                // The dialog is created here, but not shown, so the dismiss calls
                                // in both thread callbacks have an object to act on.
                                if (progressDialog == null) {
                                    progressDialog = new ProgressDialog(GroupDetailsActivity.this);
                                    progressDialog.setCanceledOnTouchOutside(false);
                                }
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            EMClient.getInstance().groupManager().leaveGroup(groupId);
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    progressDialog.dismiss();
                                                    setResult(RESULT_OK);
                                                    finish();
                                                    if (ChatActivity.activityInstance != null) {
                                                        ChatActivity.activityInstance.finish();
                                                    }
                                                    EMClient.getInstance().chatManager().getAllConversations().remove(groupId);
                                                    HuanXinHelper.getInstance().asyncFetchGroupsFromServer(null);
                                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("action_group_changed"));
                                                    ToastUtil.getInstance().showShort("退出群聊成功");
                                                }
                                            });
                                        } catch (final Exception e) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    progressDialog.dismiss();
                                                    ToastUtil.getInstance().showShort(getResources().getString(R.string.Exit_the_group_chat_failure) + " " + e.getMessage());
                                                }
                                            });
                                        }
                                    }
                                }).start();
                            }
                        }
                    }, new ResponseCallbacks.ErrorListener() {

                        @Override
                        public void onErrorResponse(NetworkError error) {

                        }
                    });
        }
    }
    
    /**
     * The owner adds the users directly, while any other member sends invitations. Both SDK calls
     * block, so they run on a new thread and report back through runOnUiThread.
     */
    private void addMembersToGroup(final String[] newmembers) {
        final String addFailedText = getResources().getString(R.string.Add_group_members_fail);
        new Thread(new Runnable() {
            public void run() {
                try {
                    if (EMClient.getInstance().getCurrentUser().equals(owner)) {
                        EMClient.getInstance().groupManager().addUsersToGroup(groupId, newmembers);
                    } else {
                        EMClient.getInstance().groupManager().inviteUser(groupId, newmembers, null);
                    }
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // getGroupAllMembers is asynchronous, and its response sets the title
                            // again with the loaded count.
                            getGroupAllMembers();
                            setTitle("群设置("+datas.size()+peopleSuffix);
                            progressDialog.dismiss();
                        }
                    });
                } catch (final Exception e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            // The exception message is appended directly to the failure text.
                            ToastUtil.getInstance().showShort(addFailedText + e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Uses the add-user code, so an OK result with no data refreshes the list and the
            // images.
            case R.id.group_all_member: //查看所有群成员
                startActivityForResult(new Intent(this, AllMemberActivity.class)
                        .putExtra("groupId", groupId), REQUEST_CODE_ADD_USER);
                break;
            case R.id.rl_change_group_name: //修改群名称
                startActivityForResult(new Intent(this, EditGroupNameActivity.class)
                        .putExtra("data", group_name), 5);
                break;
            case R.id.group_scan: //扫一扫
                startActivity(new Intent(this, GroupScanActivity.class)
                        .putExtra("groupId", groupId).putExtra("groupName", group_name));
                
                break;
            case R.id.group_notice_title_layout: //群公告
                // The notice editor gets the current notice text, the info date and the owner's
                // avatar. "is_owner" is added only when the current user is the owner.
                Intent intent = new Intent(this, EditGroupNoticeActivity.class);
                intent.putExtra("data", mGroupNotice.getText().toString());
                intent.putExtra("date", mEditGroupDate);
                //群主本人时使用当前用户的头像
                String ImageUrl = HuanXinHelper.getInstance().getContactAvatar(owner);
                // Before the info loads, owner is "" and never matches, so the contact avatar
                // lookup result is used.
                if (owner.equals(HuanXinHelper.getInstance().getCurrentUsernName())) {
                    intent.putExtra("is_owner", true);
                    ImageUrl = HuanXinHelper.getInstance().getUserProfileManager().getCurrentUserInfo().getAvatar();
                }
                intent.putExtra("imageUrl", ImageUrl);
                startActivityForResult(intent, REQUEST_CODE_EDIT_GROUPNOTICE);
                break;
            case R.id.rl_switch_block_groupmsg: // 屏蔽群消息
                toggleBlockGroup();
                break;
            case R.id.group_recommend: //社群推荐
                Intent recommendIntent = new Intent(this, GroupRecommendActivity.class);
                recommendIntent.putExtra("groupId", groupId);
                // "is_owner" is passed only when the current user is the owner.
                if (owner.equals(HuanXinHelper.getInstance().getCurrentUsernName())) {
                    recommendIntent.putExtra("is_owner", true);
                }

                startActivity(recommendIntent);
                break;
            case R.id.change_group_owner: //修改群主
                startActivityForResult(new Intent(this, AllMemberActivity.class)
                        .putExtra("groupId", groupId).putExtra("change_group_owner", true),
                        REQUEST_CODE_CHANGE_GROUP_OWNER);
                break;
            case R.id.delete_group: //解散群聊
                // exitGroup(true) reads datas.get(1), so with fewer than two loaded members the
                // tap is ignored.
                if (datas.size() < 2) {
                    break;
                }
                new LoadingDialog(GroupDetailsActivity.this, null, "确定解散群组吗", null, new LoadingDialog.DialogResultListener() {

                    @Override
                    public void onResult(boolean ok, Bundle bundle) {
                        if (ok) {
                            exitGroup(true);
                        }
                    }
                }, true).show();
                
                break;
            case R.id.clear_all_history: //清空聊天记录
                final String stringClearGroupRecords = getResources().getString(R.string.sure_to_empty_this);
                // The history is cleared only after the user confirms the dialog.
                new LoadingDialog(GroupDetailsActivity.this, null, stringClearGroupRecords, null, new LoadingDialog.DialogResultListener() {

                    @Override
                    public void onResult(boolean ok, Bundle bundle) {
                        if (ok) {
                            clearGroupHistory();
                        }
                    }
                }, true).show();
                break;
            default:
                break;
        }

    }
    
    /**
     * Transfers ownership with flag "0". On success updateGroup reloads the info, which swaps the
     * owner-only controls and reloads the members, and the group list is refetched. A non-"0"
     * status is silent.
     */
    private void changeGroupOwner(String userName) {
        HttpHelper.getInstance().editGroupOwner(groupId, userName, "0",
                new ResponseCallbacks.ResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        String status = response.optString("status");
                        if ("0".equals(status)) {
                            updateGroup();
                            HuanXinHelper.getInstance().asyncFetchGroupsFromServer(null);
                        }
                    }
                }, new ResponseCallbacks.ErrorListener() {

                    @Override
                    public void onErrorResponse(NetworkError error) {
                        ToastUtil.getInstance().showShort("网络加载失败");
                    }
                });
    }

	private void toggleBlockGroup() {
		// The switch moves only when the helper reports the stored change succeeded; otherwise it
		// keeps its state and a toast is shown.
		if(switchButton.isSwitchOpen()){
			if (HuanXinHelper.getInstance().removeDisableGroup(groupId)) {
                switchButton.closeSwitch();
			} else {
			    ToastUtil.getInstance().showShort("失败");
			}
		}else{
            if (HuanXinHelper.getInstance().saveDisableGroup(groupId)) {
                switchButton.openSwitch();
            } else {
                ToastUtil.getInstance().showShort("失败");
            }
		}
	}

	/**
	 * Only delegates to getGroupInfo.
	 */
	protected void updateGroup() {
	    getGroupInfo();
	}
	
	protected void updateGroupImages() {
        // Collects each entry's "img" value in server order and stores the list under the
        // response's "group_id", not the groupId field. Any other status or an error stores
        // nothing.
        HttpHelper.getInstance().getGroupImg(groupId, new ResponseCallbacks.ResponseListener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                String status = response.optString("status");
                List<String> groupImages = new ArrayList<String>();
                if ("0".equals(status)) {
                    JSONObject jsonObject = response.optJSONObject("value");
                    JSONArray groups = jsonObject.optJSONArray("group_img");
                    for (int i = 0; i < groups.length(); i++) {
                        JSONObject group = groups.optJSONObject(i);
                        groupImages.add(group.optString("img"));
                    }
                    String id = jsonObject.optString("group_id");
                    HuanXinHelper.getInstance().getModel().setGroupImages(groupImages, id);
                }
            }
        }, new ResponseCallbacks.ErrorListener() {
            
            @Override
            public void onErrorResponse(NetworkError error) {
                
            }
        });

	}

    /**
     * Leaving by the back view and by the back key both report RESULT_OK to the caller.
     */
    public void back(View view) {
        setResult(RESULT_OK);
        finish();
    }
    
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }
	
	/**
	 * Only removal and destruction do anything: both finish this screen, whichever groupId the
	 * event names. The other callbacks are empty.
	 */
	class GroupChangeListener implements EMGroupChangeListener{

		/**
		 * Private constructor; onCreate creates the only instance.
		 */
		private GroupChangeListener() {
		}

		@Override
		public void onInvitationReceived(String groupId, String groupName,
						String inviter, String reason) {
            
		}

		@Override
		public void onApplicationReceived(String groupId, String groupName,
                                          String applicant, String reason) {

		}

		@Override
		public void onApplicationAccept(String groupId, String groupName,
                                        String accepter) {
		}

		@Override
		public void onApplicationDeclined(String groupId, String groupName,
                                          String decliner, String reason) {
		}

		@Override
		public void onInvitationAccpted(String groupId, String inviter,
                                        String reason) {
            // Posts an empty runnable to the UI thread.
            runOnUiThread(new Runnable() {
                
                @Override
                public void run() {
                }
            });
		}

		@Override
		public void onInvitationDeclined(String groupId, String invitee,
                                         String reason) {

		}

		@Override
		public void onUserRemoved(String groupId, String groupName) {
			// Runs on the thread the SDK calls back on; the screen closes because the user no
			// longer belongs to the group.
			GroupDetailsActivity.this.finish();
		}

		@Override
		public void onGroupDestroy(String groupId, String groupName) {
			// 群被解散
			GroupDetailsActivity.this.finish();
		}

		@Override
		public void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage) {
		}
	}

    @Override
    protected void onDestroy() {
        // Removing the listener and clearing instance here pairs with the registration and
        // assignment in onCreate.
        super.onDestroy();
        EMClient.getInstance().groupManager().removeGroupChangeListener(groupChangeListener);
        instance = null;
    }

    /**
     * Shows the members followed by an add cell and, for the owner, a remove cell. getView tells
     * the cells apart by position relative to getCount.
     */
    class GridAdapter extends ArrayAdapter<EaseUser> {

        private int res;
        /**
         * Same list object as datas, passed in by onCreate.
         */
        private List<EaseUser> objects;

        public GridAdapter(Context context, int textViewResourceId, List<EaseUser> objects) {
            super(context, textViewResourceId, objects);
            this.objects = objects;
            res = textViewResourceId;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Recycled views keep their ViewHolder in the tag, so the child views are looked up
            // only once per inflated cell.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(res, null);
                holder.imageView = (ImageView) convertView.findViewById(R.id.iv_avatar);
                holder.textView = (TextView) convertView.findViewById(R.id.tv_name);
                holder.badgeDeleteView = (ImageView) convertView.findViewById(R.id.badge_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Not kept in the holder, so it is looked up on every call.
            LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.button_avatar);
            //最后一个item，减人按钮
            if (position == getCount() - 1 && is_show_delete) {
                holder.textView.setText("");
                holder.imageView.setImageResource(R.drawable.talk_icon_deletephoto_nor);
                if (!owner.equals(EMClient.getInstance().getCurrentUser())) {
                    // 如果不是创建者或者没有相关权限
                    convertView.setVisibility(View.GONE);
                } else {
                    // 显示删除按钮
                    convertView.setVisibility(View.VISIBLE);
                    // Each branch sets the visibility itself, because a recycled view may have
                    // been hidden by an earlier call.
                    convertView.findViewById(R.id.badge_delete).setVisibility(View.GONE);
                    // 点击删除图标
                    final String deleteMsg = getResources().getString(R.string.The_delete_button_is_clicked);
                    layout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Here getCount is the member count plus 2, so fewer than 4 members
                            // shows the minimum-size toast. For example, 3 members gives 5 and
                            // stops, while 4 gives 6 and opens the removal screen.
                            if (getCount() < 6) {
                                ToastUtil.getInstance().showShort("群组成员不能少于3人");

                            } else {
                                startActivityForResult(new Intent(GroupDetailsActivity.this,
                                        CheckContactsActivity.class).putExtra("groupId",
                                        groupId).putExtra("is_delete", true),
                                        REQUEST_CODE_DELETE_USER);
                            }
                        }
                    });
                }
            } else if (is_show_delete ? position == getCount() - 2 : position == getCount() - 1) { // 添加群组成员按钮
                holder.textView.setText("");
                holder.imageView.setImageResource(R.drawable.talk_icon_photo_nor);
                convertView.setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.badge_delete).setVisibility(View.GONE);
                // 点击添加群成员
                final String addButtonMessage = getResources().getString(R.string.Add_a_button_was_clicked);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EMLog.d(TAG, addButtonMessage);
                        startActivityForResult(new Intent(GroupDetailsActivity.this, CheckContactsActivity.class)
                                        .putExtra("groupId", groupId), REQUEST_CODE_ADD_USER);
                    }
                });

            } else {
                if (getCount() != 0) {
                    String showName = getItem(position).getShow_name();
                    convertView.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.VISIBLE);
                    holder.textView.setText(getItem(position).getShow_name());
                    ImageLoader.loadPrefixedCircleImage(getContext(), getItem(position).getAvatar(), holder.imageView);
                    convertView.findViewById(R.id.badge_delete).setVisibility(View.GONE);

                    final String stringCantBeDeleted = getResources().getString(R.string.not_delete_myself);
                    final String stringAreYouDeleted = getResources().getString(R.string.Are_removed);
                    final String stringTheDeletionFailed = getResources().getString(R.string.Delete_failed);
                    final String stringConfirmTheMembers = getResources().getString(R.string.confirm_the_members);
                    layout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Tapping any member except yourself opens that member's profile.
                            if (!HuanXinHelper.getInstance().getCurrentUsernName().equals(getItem(position).getUsername())) {
                            startActivity(new Intent(GroupDetailsActivity.this, FriendInfoActivity.class).putExtra("userId", getItem(position).getUsername()));
                            }
                        }
                    });
                }

            }

            return convertView;
        }

        @Override
        public int getCount() {
            // Also sets is_show_delete as a side effect, so getView depends on this being called.
            // For example, 4 members gives 5 for a member and 6 for the owner.
            int count = 0;
            if (!owner.equals(EMClient.getInstance().getCurrentUser())) {
                is_show_delete = false;
                count = super.getCount() + 1;
            } else {
                is_show_delete = true;
                count = super.getCount() + 2;
            }
            return count;
        }
    }

    /**
     * Holds the avatar, the name and the delete badge of one inflated grid cell.
     */
    private static class ViewHolder {
        ImageView imageView;
        TextView textView;
        ImageView badgeDeleteView;
    }
    

    @Override
    public void onResume() {
        super.onResume();
        // Reports this page's resume to the analytics agent, paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    
}
