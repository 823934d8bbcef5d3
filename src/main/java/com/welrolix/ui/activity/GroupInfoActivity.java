/*
 * Shows a group's introduction. On creation it reads the group id from the launching intent, binds
 * the layout's views, and asks the HTTP helper for the group's details, with the activity as both
 * success and error listener. A reply flows through onResponse into showGroupInfo, which fills the
 * name, owner and notice, shows the image grid, and caches the image list with the chat helper
 * under the chat group id. Tapping the join button calls joinGroup, which shows a progress dialog
 * and hands the work to a background thread.
 */
package com.welrolix.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.view.ImageDisplayer;
import com.welrolix.ui.view.NineGridImageView;
import com.welrolix.util.ToastUtil;
import com.hyphenate.chatui.HuanXinHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 群简介
 */
public class GroupInfoActivity extends BaseActivity implements ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener {

    @Bind(R.id.space)
    View space;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.icon)
    NineGridImageView icon;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.icon_user)
    ImageView iconUser;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.space1)
    View space1;
    @Bind(R.id.line2)
    View line2;
    @Bind(R.id.group_notice_title)
    TextView groupNoticeTitle;
    @Bind(R.id.line3)
    View line3;
    @Bind(R.id.group_notice)
    TextView groupNotice;
    @Bind(R.id.line4)
    View line4;
    @Bind(R.id.request_add_group)
    TextView requestAddGroup;
    /**
     * Group id from the intent extra "groupId"; it is sent as is in the info request and is null
     * if the caller did not set the extra.
     */
    String groupId;
    /**
     * Image loader handed to the nine-grid view each time group info is shown.
     */
    private ImageDisplayer<String> adapter;

    @Override
    public void onResponse(Object response) {
        // Replies to this request are treated as JSONObject; any other type would fail this cast.
        JSONObject responseObj = (JSONObject) response;
        showGroupInfo(responseObj);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info);
        if (getActionBar() != null) {
            getActionBar().show();
        }
        // Binding must come after setContentView, because the binder looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
        groupId = getIntent().getStringExtra("groupId");
        requestGroupInfo();
        adapter = new AvatarImageLoader(this);
    }

    /**
     * 获取群信息
     */
    public void requestGroupInfo() {
        HttpHelper.getInstance().getMessageGroup(groupId, this, this);
    }

    @OnClick(R.id.request_add_group)
    public void onClick() {
        joinGroup();
    }

    /**
     * 加入群
     */
    public void joinGroup() {
        final String st1 = getResources().getString(R.string.Is_sending_a_request);
        final String st2 = getResources().getString(R.string.Join_the_group_chat);
        final String st3 = getResources().getString(R.string.Failed_to_join_the_group_chat);

        // The dialog cannot be dismissed by touching outside it. The dialog and the success and
        // failure messages are passed to JoinGroupRunnable, which runs on a new thread rather than
        // the UI thread.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage(st1);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        new Thread(new JoinGroupRunnable(this, pd, st2, st3)).start();
    }

    /**
     * 群信息展示
     */
    public void showGroupInfo(JSONObject dataObj) {
        // Only a status of "0" is handled; any other status leaves the screen unchanged and shows
        // no message.
        String status = dataObj.optString("status");
        if ("0".equals(status)) {
            JSONObject obj = dataObj.optJSONObject("value");
            name.setText(obj.optString("name"));
            // The screen title is copied from the name view, so it matches the name just
            // displayed.
            setTitle(name.getText().toString());
            userName.setText(obj.optString("user_name"));
            groupNotice.setText(obj.optString("notice"));
            // This local groupId shadows the field. It holds the chat group id from the reply and
            // is used only as the key for caching the images.
            String groupId = obj.optString("hx_group_id");
            List<String> images = new ArrayList<>();
            JSONArray imageArr = obj.optJSONArray("image");
            // A missing "image" array yields an empty list, which is still cached and shown.
            for (int i = 0; imageArr != null && i < imageArr.length(); i++) {
                images.add(imageArr.optString(i));
            }
            HuanXinHelper.getInstance().getModel().setGroupImages(images, groupId);
            icon.setAdapter(adapter);
            icon.setImagesData(images);
        }
    }


    @Override
    public void onErrorResponse(NetworkError error) {
        // Every network failure gets the same short toast, meaning that network loading failed;
        // nothing is retried.
        ToastUtil.getInstance().showShort("网络加载失败");
    }
}
