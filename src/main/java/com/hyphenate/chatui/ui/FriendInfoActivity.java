/*
 * Shows a user's profile, fetched from the server by the "userId" intent extra, and offers actions
 * on that user. onCreate binds the views. When the id matches the signed-in chat user, it hides
 * the message, remark and follow buttons, then calls loadData. loadData's success callback fills
 * every field and sets the button labels and visibility from the "is_friend" and "is_fans" flags.
 * It also stores remark, username, is_friend and is_follow, which onClick and onActivityResult
 * read later. The remark screen is started with request code 100, and its result updates the title
 * and remark text.
 */
package com.hyphenate.chatui.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.activity.BaseActivity;
import com.welrolix.ui.activity.SettingRemarkActivity;
import com.welrolix.ui.activity.UserNotesActivity;
import com.welrolix.util.ImageLoader;
import com.welrolix.util.ScreenUtils;
import com.welrolix.util.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.utils.EaseUserUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户信息界面
 */
public class FriendInfoActivity extends BaseActivity implements View.OnClickListener {
    ImageView mIcon;
    TextView mUserName;
    TextView mWelroLixId;
    TextView mRemark;
    ImageView mRole;
    LinearLayout mImageLayout;
    TextView mFansNum;
    ImageView mSex;
    View setting_remark;
    private TextView pgs_title;
    /**
     * Latest remark text; sent to the remark-editing screen and replaced when that screen returns.
     */
    String remark;
    /**
     * Server-side user name, kept so that clearing the remark can fall back to it.
     */
    String username;
    TextView send_message;
    TextView mFollow;
    /**
     * Set by loadData from "is_friend"; stays false until the profile response arrives.
     */
    boolean is_friend;
    /**
     * True once the server reports that the viewer follows this user, either from "is_fans" in the
     * profile or after a successful follow request; onClick only sends a follow request while it
     * is false.
     */
    boolean is_follow;
    /**
     * Id of the profiled user, passed to every server call and compared with the current chat user
     * name to detect the viewer's own profile.
     */
    String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friendinfo);
        user_id= getIntent().getStringExtra("userId");
        if (getActionBar() != null) {
            getActionBar().show();
        }
        setBackText("返回");
        setTitle("");
        mIcon = (ImageView) findViewById(R.id.icon);
        mUserName = (TextView) findViewById(R.id.user_name);
        mWelroLixId = (TextView) findViewById(R.id.my_welrolix_id);
        mRemark = (TextView) findViewById(R.id.remark);
        mRole = (ImageView) findViewById(R.id.role);
        mImageLayout = (LinearLayout) findViewById(R.id.image_layout);
        mFansNum = (TextView) findViewById(R.id.fans_num);
        mSex = (ImageView) findViewById(R.id.sex);
        setting_remark = findViewById(R.id.setting_remark);
        pgs_title = (TextView) findViewById(R.id.pgs);
        findViewById(R.id.pgs_layout).setOnClickListener(this);
        setting_remark.setOnClickListener(this);
        send_message = (TextView) findViewById(R.id.send_message);
        send_message.setOnClickListener(this);
        mFollow = (TextView) findViewById(R.id.follow);
        mFollow.setOnClickListener(this);
        // The isEmpty check keeps a missing id from counting as the own profile; for the own
        // profile the notes row also gets its own title.
        if (!TextUtils.isEmpty(user_id)&&user_id.equals(HuanXinHelper.getInstance().getCurrentUsernName())){
            send_message.setVisibility(View.GONE);
            setting_remark.setVisibility(View.GONE);
            mFollow.setVisibility(View.GONE);
            pgs_title.setText("我的见证笔记");
        }else{
            send_message.setVisibility(View.VISIBLE);
        }
        // Buttons left visible here may still be hidden or relabelled when loadData's response
        // arrives.
        loadData();
    }

    public void loadData() {
        // The listener runs later, so until then every field derived from the response keeps its
        // default. A status other than "0" shows the server's "value" as a toast and closes the
        // screen. A network error only shows a toast and leaves the screen as it is.
        HttpHelper.getInstance().getFriendInfo(user_id, new ResponseCallbacks.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if ("0".equals(jsonObject.optString("status"))) {
                    JSONObject result = jsonObject.optJSONObject("value");
                    ImageLoader.loadPrefixedCircleImage(FriendInfoActivity.this, result.optString("head_image"), mIcon);
                    username = result.optString("username");
                    // Display name priority: remark first, then username, then the raw user_id.
                    if (TextUtils.isEmpty(result.optString("remark"))) {
                        if (TextUtils.isEmpty(username)) {
                            mUserName.setText(result.optString("user_id"));
                        } else {
                            mUserName.setText(username);
                        }
                    } else {
                        mUserName.setText(result.optString("remark"));
                    }
                    // Role "1" and any unlisted role leave mRole with whatever image the layout
                    // gives it.
                    switch (result.optString("role")) {
                        case "1":
                            break;
                        case "2":
                            mRole.setImageResource(R.drawable.icon_avatar_producer_nor);
                            break;
                        case "3":
                            mRole.setImageResource(R.drawable.icon_avatar_volunteer_nor);
                            break;
                        case "4":
                            mRole.setImageResource(R.drawable.icon_avatar_expert_nor);
                            break;
                    }
                    setTitle(mUserName.getText().toString());
                    mWelroLixId.setText(getString(R.string.my_welrolix_id_str, result.optString("welrolix_id")));
                    // Counts above 10000 are shown in units of ten thousand with one decimal. For
                    // example, 12345 gives 1.2345, formatted as "1.2" followed by the ten-thousand
                    // unit. Exactly 10000 and below use the plain string resource.
                    int fans = result.optInt("fans");
                    if (fans > 10000) {
                        DecimalFormat df = new DecimalFormat("###.0");
                        mFansNum.setText("粉丝 " + df.format(fans/10000.0) + "万");
                    } else {
                        mFansNum.setText(getString(R.string.my_fensi_str, result.optString("fans")));
                    }

                    // Friends never see the follow button; non-friends see it only when this is
                    // not the viewer's own profile.
                    if ("1".equals(result.optString("is_friend"))){
                        is_friend=true;
                        mFollow.setVisibility(View.GONE);
                        //是好友  为好友时隐藏关注按钮
                    }else{
                        is_friend=false;
                        //不是好友
                        if (!user_id.equals(HuanXinHelper.getInstance().getCurrentUsernName())){
                            // 不是自己
                            mFollow.setVisibility(View.VISIBLE);
                        }
                    }
                    if ("1".equals(result.optString("is_fans"))){
                        is_follow=true;
                        mFollow.setText("已关注");
                    }else{
                        is_follow=false;
                        mFollow.setText("关注");
                    }

                    // Repeats the own-profile check from onCreate, because the friend branch above
                    // may have changed the buttons.
                    if (user_id.equals(HuanXinHelper.getInstance().getCurrentUsernName())){
                        send_message.setVisibility(View.GONE);
                        setting_remark.setVisibility(View.GONE);
                    }else {
                        //不是自己的按钮
                        if (!is_friend){
                            // For a non-friend the message button becomes an add-friend button.
                            // Its click listener is replaced here, so the chat launch in onClick
                            // no longer runs for it.
                            send_message.setText("加好友");
                            setting_remark.setVisibility(View.GONE);
                            send_message.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The button text doubles as the sent flag: after a successful
                                    // request it reads "已发送", and further taps only show a toast.
                                    if (send_message.getText().toString().equals("已发送")){
                                        ToastUtil.getInstance().showShort("已经发过请求了");
                                    }else{
                                        final ProgressDialog dialog = new ProgressDialog(FriendInfoActivity.this);
                                        String sendingText = getResources().getString(R.string.Is_sending_a_request);

                                        dialog.setMessage(sendingText);
                                        // The dialog cannot be dismissed by an outside touch, so
                                        // it stays up until the request finishes.
                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.show();
                                        // The request runs on a separate thread. Both outcomes hop
                                        // back with runOnUiThread, because views may only be
                                        // touched on the UI thread.
                                        new Thread(new Runnable() {
                                            public void run() {

                                                try {
                                                    String s = getResources().getString(R.string.Add_a_friend);
                                                    // The second argument is the greeting text sent
                                                    // along with the contact request.
                                                    EMClient.getInstance().contactManager().addContact(user_id, s);
                                                    runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            dialog.dismiss();
                                                            String sentText = getResources().getString(R.string.send_successful);
                                                            ToastUtil.getInstance().showShort(sentText);
                                                            send_message.setText("已发送");
                                                        }
                                                    });
                                                } catch (final Exception e) {
                                                    runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            dialog.dismiss();
                                                            String failedText = getResources().getString(R.string.Request_add_buddy_failure);
                                                            // The exception message is appended to the failure
                                                            // text to show why the request failed.
                                                            ToastUtil.getInstance().showShort(failedText + e.getMessage());
                                                        }
                                                    });
                                                }
                                            }
                                        }).start();
                                    }
                                }
                            });
                        } else {
                            //添加好友,发要消息
                            send_message.setText("发消息");
                        }
                    }

                    // Sex "1" and "2" pick an icon; any other value hides the icon.
                    if ("1".equals(result.optString("sex"))) {
                        mSex.setImageResource(R.drawable.welrolix_icon_man_nor);
                    } else if ("2".equals(result.optString("sex"))) {
                        mSex.setImageResource(R.drawable.welrolix_icon_woman_nor);
                    } else {
                        mSex.setVisibility(View.GONE);
                    }
                    // optString yields an empty string for an absent key, so remark is never null
                    // after a successful load.
                    remark = result.optString("remark");
                    mRemark.setText(remark);
                    JSONArray result_images = result.optJSONArray("result_image");
                    int length;
                    // At most three thumbnails are shown, taken from the start of the array.
                    if (result_images.length() > 3) {
                        length = 3;
                    } else {
                        length = result_images.length();
                    }
                    int space = 0;
                    // The length check avoids a division by zero when there are no images.
                    if (length > 0) {
                        // Spacing spreads the thumbnails over half the screen width. With a 1080px
                        // screen, 120px thumbnails and 3 images: space = (540 - 360) / 3 = 60px
                        // right margin for each.
                        space = (ScreenUtils.getScreenWidth() / 2 - getResources().getDimensionPixelSize(R.dimen.bar_height_middle) * length) / length;
                    }
                    for (int i = 0; i < length; i++) {
                        String result_image = result_images.optString(i);
                        ImageView imageView = new ImageView(FriendInfoActivity.this);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.bar_height_middle), getResources().getDimensionPixelSize(R.dimen.bar_height_middle));
                        layoutParams.setMargins(0, 0, space, 0);
                        imageView.setLayoutParams(layoutParams);
                        EaseUserUtils.setUserAvatarByUrl(getApplicationContext(), result_image, imageView);
                        mImageLayout.addView(imageView);
                    }
                } else {
                    ToastUtil.getInstance().showShort(jsonObject.optString("value"));
                    finish();
                }
            }
        }, new ResponseCallbacks.ErrorListener() {
            @Override
            public void onErrorResponse(NetworkError networkError) {
                ToastUtil.getInstance().showShort("网络加载失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100, the remark screen, is handled. An empty returned remark restores
        // the user name as the display name.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    String remark = data.getStringExtra("remark");
                    if (TextUtils.isEmpty(remark)) {
                        mUserName.setText(username);
                    } else {
                        mUserName.setText(remark);
                    }
                    setTitle(mUserName.getText().toString());
                    // The remark row then shows the displayed name, which is the user name when
                    // the remark was cleared.
                    mRemark.setText(mUserName.getText().toString());
                    // Keeps the field in sync, so the next edit starts from the new remark.
                    this.remark = remark;
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_remark:
                Intent intent = new Intent(FriendInfoActivity.this, SettingRemarkActivity.class);
                intent.putExtra("remark", remark);
                intent.putExtra("user_id", user_id);
                startActivityForResult(intent, 100);
                break;
            case R.id.pgs_layout:
                startActivity(new Intent(this, UserNotesActivity.class).putExtra("userId", user_id));
                break;
            // The message button reaches this case only for friends or before the profile loads,
            // because loadData replaces its listener for non-friends.
            case R.id.send_message:
                Intent chatIntent = new Intent(FriendInfoActivity.this, ChatActivity.class);
                chatIntent.putExtra("userId", user_id);
                startActivity(chatIntent);
                break;
            case R.id.follow:
                // Following is one-way here: when is_follow is already true nothing happens, and a
                // network error is silently ignored.
                if (!is_follow) {
                    //没有关注，点击关注
                    HttpHelper.getInstance().getFansUsers(user_id, new ResponseCallbacks.ResponseListener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject data) {
                            if ("0".equals(data.optString("status"))) {
                                is_follow = true;
                                mFollow.setText("已关注");
                                ToastUtil.getInstance().showShort("关注成功");
                            } else {
                                ToastUtil.getInstance().showShort(data.optString("value"));
                            }
                        }
                    }, new ResponseCallbacks.ErrorListener() {
                        @Override
                        public void onErrorResponse(NetworkError networkError) {
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics resume and pause calls are paired across onResume and onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
