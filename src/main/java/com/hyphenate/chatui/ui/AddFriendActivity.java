/*
 * Serves as the hub for adding friends, with rows that open phone contacts, user search, the
 * user's own QR code and a code scanner. The scanner is started with request code 100. Its result
 * comes back as a ReceiveDataEvent to the subscribed method, which routes the scanned text by its
 * content. A tel: link opens the dialer, and known http(s) links open in-app screens chosen by a
 * path keyword. A type=1 code opens a friend profile. A type=2 code joins a group on the server,
 * posts a join notice into that group and then opens the group chat.
 */
package com.hyphenate.chatui.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model2.User;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.activity.BaseActivity;
import com.welrolix.ui.activity.LessonDetailsActivity;
import com.welrolix.ui.activity.MyScanActivity;
import com.welrolix.ui.activity.PgsProcessDetailActivity;
import com.welrolix.ui.activity.PhoneContactsActivity;
import com.welrolix.ui.activity.UserNotesActivity;
import com.welrolix.ui.activity.WebActivity;
import com.welrolix.util.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.domain.EaseUser;
import com.solravia.android.ulfybus.Subscribe;
import com.umeng.analytics.MobclickAgent;
import com.zxing.activity.CaptureActivity;

import org.json.JSONObject;

/**
 * 添加好友列表
 */
public class AddFriendActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Displays the user's own id line, built from the cached email.
     */
    private TextView mWelroLixId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addfriend);
        if (this.getActionBar() != null)
            getActionBar().show();
        setBackText(getString(R.string.contacts));
        setTitle(getString(R.string.add_friend));
        findViewById(R.id.phonecontact_layout).setOnClickListener(this);
        findViewById(R.id.scan_layout).setOnClickListener(this);
        findViewById(R.id.add_friend_layout).setOnClickListener(this);
        findViewById(R.id.my_scan).setOnClickListener(this);
        mWelroLixId = (TextView) findViewById(R.id.my_welrolix_id);
        mWelroLixId.setOnClickListener(this);
        // Reads the cached User. If the email is empty, a placeholder fills the formatted string
        // instead.
        String email = com.solravia.android.entity.EntityCache.getSerializable(User.class).getEmail();
        if (TextUtils.isEmpty(email))
            mWelroLixId.setText(getString(R.string.my_welrolix_id_str, "未填写"));
        else
            mWelroLixId.setText(getString(R.string.my_welrolix_id_str, email));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the QR thumbnail and the id text fall through to open MyScanActivity.
            case R.id.my_scan:
            case R.id.my_welrolix_id:
                startActivity(new Intent(this, MyScanActivity.class));
                break;
            case R.id.phonecontact_layout:
                // 手机联系人
                startActivity(new Intent(this, PhoneContactsActivity.class));
                break;
            case R.id.scan_layout:
                // Request code 100 must match the check in onReceiveScan2DBarCode, otherwise the
                // scan result is ignored.
                com.solravia.android.extends_ui.activity.ActivityLauncher.startActivity(CaptureActivity.class, 100, null);
                break;
            case R.id.add_friend_layout:
                startActivity(new Intent(this, AddContactActivity.class));
                break;
            default:
                break;
        }
    }

    @Subscribe(mode = 0)
    public void onReceiveScan2DBarCode(BaseActivity.ReceiveDataEvent event) {
        // Events with any other request code are ignored.
        if (event.requestCode == 100) {
            Bundle data;
            if ((data = event.data) != null) {
                String string = data.getString("result");
                // A missing or empty scan result shows the could-not-recognise toast.
                if (TextUtils.isEmpty(string)) {
                    ToastUtil.getInstance().showShort("未能识别二维码");
                    return;
                }
                Uri uri = Uri.parse(string);
                // 获取user_id参数值
                String TYPE = uri.getQueryParameter("type");
                final String user_id = uri.getQueryParameter("user_id");
                final String GROUP_ID = uri.getQueryParameter("group_id");
                // With no type parameter, the text is treated as a plain link.
                if (TextUtils.isEmpty(TYPE)) {
                    // 拨打电话
                    if (string.startsWith("tel:") && string.length() > 10) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(string));
                        startActivity(intent);
                    } else if (string.startsWith("http:") || string.startsWith("https:")) {
                        // The branches match by substring and are tested in order. "roomdetails"
                        // and "pgsdetails" both contain "detail", so they must be checked before
                        // the generic "detail" branch, or they would open WebActivity instead.
                        // Each branch also requires the host to be one of the two accepted hosts.
                        if (string.contains("user_result") && (uri.getHost().equals("first-host.example") || uri.getHost().equals("second-host.example"))) {
                            Intent intent = new Intent(this, UserNotesActivity.class);
                            intent.putExtra("userId", user_id);
                            startActivity(intent);
                        } else if (string.contains("roomdetails") && (uri.getHost().equals("first-host.example") || uri.getHost().equals("second-host.example"))) {
                            // The room link passes its room_id parameter to LessonDetailsActivity
                            // as "id".
                            String room_id = uri.getQueryParameter("room_id");
                            Intent intent = new Intent(this, LessonDetailsActivity.class);
                            intent.putExtra("id", room_id);
                            startActivity(intent);
                        } else if (string.contains("shoshopCarShop") && (uri.getHost().equals("first-host.example") || uri.getHost().equals("second-host.example"))) {
                            Intent intent = new Intent(this, WebActivity.class);
                            // The whole scanned URL is loaded in WebActivity with its title bar
                            // hidden.
                            intent.putExtra("web_url", string);
                            intent.putExtra("is_show_titlebar", false);
                            startActivity(intent);
                        } else if (string.contains("pgsdetails") && (uri.getHost().equals("first-host.example") || uri.getHost().equals("second-host.example"))) {
                            Intent intent = new Intent(this, PgsProcessDetailActivity.class);
                            intent.putExtra("pgs_id", uri.getQueryParameter("pgs_id"));
                            startActivity(intent);
                        } else if (string.contains("detail") && (uri.getHost().equals("first-host.example") || uri.getHost().equals("second-host.example"))) {
                            Intent intent = new Intent(this, WebActivity.class);
                            intent.putExtra("web_url", string);
                            intent.putExtra("is_show_titlebar", false);
                            startActivity(intent);
                        } else {
                            ToastUtil.getInstance().showShort("未能识别二维码");
                        }
                    } else {
                        ToastUtil.getInstance().showShort("未能识别二维码");
                    }
                    // Returning here keeps plain links out of the typed handling below.
                    return;
                }
                int state;
                // Maps type to state: "1" becomes 0 (add friend), "2" becomes 1 (join group), and
                // anything else becomes -1. For example, type=3 ends in the toast.
                switch (TYPE) {
                    case "1":
                        state = 0;
                        break;
                    case "2":
                        state = 1;
                        break;
                    default:
                        state = -1;
                        break;
                }
                switch (state) {
                    case 0:// 添加好友
                        startActivity(new Intent(this, FriendInfoActivity.class).putExtra("userId", user_id));
                        break;
                    case 1:// 加群
                        // Asks the server to add the current user to GROUP_ID. Success and failure
                        // are handled in the two callbacks.
                        HttpHelper.getInstance().addGroupUser(HuanXinHelper.getInstance().getCurrentUsernName(), GROUP_ID, "1", new ResponseCallbacks.ResponseListener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject object) {
                                // On status "0", a text message is sent into group GROUP_ID with
                                // state "group_notice". It carries the scanned userId, the current
                                // user as friendId, and the current user's display name and
                                // avatar. Then ChatActivity opens with chatType 2 and the group
                                // id.
                                if ("0".equals(object.optString("status"))) {
                                    EMMessage contactmessage = EMMessage.createTxtSendMessage("[加群消息]", GROUP_ID);
                                    contactmessage.setChatType(EMMessage.ChatType.GroupChat);
                                    contactmessage.setAttribute("userId", user_id);
                                    contactmessage.setAttribute("friendId", HuanXinHelper.getInstance().getCurrentUsernName());
                                    contactmessage.setAttribute("state", "group_notice");
                                    EaseUser currentUserInfo = HuanXinHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
                                    contactmessage.setAttribute("username", currentUserInfo.getShow_name());
                                    contactmessage.setAttribute("head_image", currentUserInfo.getAvatar());
                                    EMClient.getInstance().chatManager().sendMessage(contactmessage);
                                    Intent intent = new Intent(AddFriendActivity.this, ChatActivity.class);
                                    intent.putExtra("chatType", 2);
                                    intent.putExtra("userId", GROUP_ID);
                                    startActivity(intent);
                                } else {
                                    // Any non-zero status means the join was refused, which shows
                                    // a failure toast.
                                    ToastUtil.getInstance().showShort("加群失败");
                                }
                            }
                        }, new ResponseCallbacks.ErrorListener() {
                            @Override
                            public void onErrorResponse(NetworkError error) {
                                // Shows a toast when the network request fails.
                                ToastUtil.getInstance().showShort("网络连接失败");
                            }
                        });
                        break;
                    default:
                        ToastUtil.getInstance().showShort("未能识别二维码");
                }
            }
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
}
