/*
 * Shows the call screen for the user named in the "username" extra. onCreate loads that user's
 * avatar and shown name through EaseUserUtils. It then sets the state text from getCallStateText,
 * the one hook subclasses override. No call is started, the "isComingCall" extra is never read,
 * and hanging up only finishes the activity.
 */
package com.hyphenate.chatui.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chatui.utils.EaseUserUtils;
import com.welrolix.R;
import com.welrolix.ui.activity.BaseActivity;
import com.welrolix.util.ImageLoader;

/**
 * The call screen for a voice call with "username" ("isComingCall": the call comes in). The IM
 * service in use carries no calls, so the screen says so; hanging up closes it.
 */
public class VoiceCallActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_call);
        String username = getIntent().getStringExtra("username");
        // The lookup result is used directly, so getUserInfo must return a user even for an
        // unknown name.
        ImageLoader.loadPrefixedCircleImage(this, EaseUserUtils.getUserInfo(username).getAvatar(),
                (ImageView) findViewById(R.id.iv_avatar));
        EaseUserUtils.setUserNick(username, (TextView) findViewById(R.id.tv_nick));
        ((TextView) findViewById(R.id.tv_call_state)).setText(getCallStateText());
        findViewById(R.id.btn_hangup_call).setOnClickListener(new HangupClickListener());
    }

    /** What the screen says about the call. */
    protected int getCallStateText() {
        return R.string.voice_call_not_supported;
    }

    private final class HangupClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }
}
