/*
 * Creates the chat fragment once and hands it this activity's intent extras as its arguments.
 * While alive, it publishes itself in a static field so other screens can finish it.
 */
package com.hyphenate.chatui.ui;

import android.os.Bundle;

import com.welrolix.R;
import com.welrolix.ui.activity.BaseActivity;

/**
 * Hosts the chat (ChatFragment). Extras: "userId" (the other user's user name, or the group id)
 * and "chatType" (1 single chat, the default; 2 group chat).
 */
public class ChatActivity extends BaseActivity {
    /** The chat screen open now, or null; other screens close it (a group left or dissolved). */
    public static ChatActivity activityInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityInstance = this;
        setContentView(R.layout.em_activity_chat);
        // On re-creation, the fragment manager restores the existing ChatFragment with its saved
        // arguments; adding another one here would stack two chats.
        if (savedInstanceState == null) {
            ChatFragment chatFragment = new ChatFragment();
            chatFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer chat screen may already have replaced the field, and clearing it then would lose
        // the open one.
        if (activityInstance == this) {
            activityInstance = null;
        }
    }
}
