/*
 * Creates a group chat in three steps that run one after another. First the blocking IM call runs
 * on a new thread, and its outcome is posted back to the UI thread. Then the server is told the
 * two members, and finally it is told the group name. MembersSavedListener drives the last two
 * steps by creating a copy of itself with a null name. Once the IM group exists, every path,
 * whether success, a non-zero status or a network error, ends in returnGroup. So the activity
 * always finishes with that group id.
 */
package com.hyphenate.chatui.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.exceptions.HyphenateException;
import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.activity.BaseActivity;
import com.welrolix.util.ToastUtil;

import org.json.JSONObject;

import java.util.Arrays;

/**
 * Starts a group chat with the user of extra "userId": the group gets the name typed in, is made
 * on the IM service, its members are registered on the server and then its name (as a rename
 * does). The result extra "groupId" is the new group.
 */
public class NewGroupActivity extends BaseActivity {
    private EditText nameView;
    private View createButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_new_group);
        nameView = (EditText) findViewById(R.id.edit_group_name);
        createButton = findViewById(R.id.save);
        createButton.setOnClickListener(new CreateClickListener());
        findViewById(R.id.back).setOnClickListener(new BackClickListener());
    }

    private final class CreateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String name = nameView.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.getInstance().showShort(R.string.group_name_empty);
                return;
            }
            // Disabling the button stops a second tap from creating a duplicate group while the
            // task runs. The button is enabled again only when creation fails.
            createButton.setEnabled(false);
            // The name and userId are read here on the UI thread and copied into the task, so the
            // worker thread never touches views or the intent.
            new Thread(new CreateGroupTask(name, getIntent().getStringExtra("userId"))).start();
        }
    }

    /** Makes the group on the IM service (a blocking call). */
    private final class CreateGroupTask implements Runnable {
        private final String name;
        private final String userId;

        CreateGroupTask(String name, String userId) {
            this.name = name;
            this.userId = userId;
        }

        @Override
        public void run() {
            EMGroup group;
            try {
                // This call blocks on the network, which is why it runs on a worker thread. Only
                // userId is placed in the member array.
                group = EMClient.getInstance().groupManager().createGroup(name, "", new String[]{userId}, "",
                        new EMGroupManager.EMGroupOptions());
            } catch (HyphenateException e) {
                // A failure is turned into a null group instead of an exception, so
                // GroupCreatedRunnable handles both outcomes on the UI thread.
                group = null;
            }
            runOnUiThread(new GroupCreatedRunnable(group, userId));
        }
    }

    private final class GroupCreatedRunnable implements Runnable {
        private final EMGroup group;
        private final String userId;

        GroupCreatedRunnable(EMGroup group, String userId) {
            this.group = group;
            this.userId = userId;
        }

        @Override
        public void run() {
            // A null group means createGroup threw. The button comes back so the user can try
            // again.
            if (group == null) {
                createButton.setEnabled(true);
                ToastUtil.getInstance().showShort(R.string.create_group_failed);
                return;
            }
            // Both user names are sent: the current user from HuanXinHelper and the invited
            // userId. The name passed on is the one the IM service returned, not the raw text from
            // the field.
            HttpHelper.getInstance().addGroupUsers(
                    Arrays.asList(HuanXinHelper.getInstance().getCurrentUsernName(), userId), group.getGroupId(),
                    new MembersSavedListener(group.getGroupId(), group.getGroupName()),
                    new MembersErrorListener(group.getGroupId()));
        }
    }

    /**
     * Every path after a successful IM creation finishes here, with the group id and RESULT_OK.
     */
    private void returnGroup(String groupId) {
        setResult(RESULT_OK, new Intent().putExtra("groupId", groupId));
        finish();
    }

    /** Sends name (updateGroup) once the members are saved; with no name left to send, returns the group. */
    private final class MembersSavedListener implements ResponseCallbacks.ResponseListener<JSONObject> {
        private final String groupId;
        private final String name;

        MembersSavedListener(String groupId, String name) {
            this.groupId = groupId;
            this.name = name;
        }

        @Override
        public void onResponse(JSONObject response) {
            // Status "0" means success. Any other status shows the server's "value" text and then
            // still falls through to returnGroup.
            if (!"0".equals(response.optString("status"))) {
                ToastUtil.getInstance().showShort(response.optString("value"));
            } else if (name != null) {
                // This chains the second request. The new listener has a null name, so when
                // updateGroup answers, the else-if is skipped and returnGroup runs. For example,
                // with the name "Team": addGroupUsers succeeds, then updateGroup is sent with
                // "Team", then the null-name listener returns the group.
                HttpHelper.getInstance().updateGroup(groupId, name, "", new MembersSavedListener(groupId, null),
                        new MembersErrorListener(groupId));
                // Returning here keeps the first response from finishing the activity before
                // updateGroup has answered.
                return;
            }
            returnGroup(groupId);
        }
    }

    private final class MembersErrorListener implements ResponseCallbacks.ErrorListener {
        private final String groupId;

        MembersErrorListener(String groupId) {
            this.groupId = groupId;
        }

        @Override
        public void onErrorResponse(NetworkError error) {
            // Both requests use this error listener, so a network failure still returns the group
            // even if the server side is incomplete.
            ToastUtil.getInstance().showShort("网络加载失败");
            returnGroup(groupId);
        }
    }

    private final class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }
}
