/*
 * Reuses the whole voice call screen and only swaps the state text for the video message.
 */
package com.hyphenate.chatui.ui;

import com.welrolix.R;

/**
 * The call screen for a video call with "username"; like VoiceCallActivity.
 */
public class VideoCallActivity extends VoiceCallActivity {

    @Override
    protected int getCallStateText() {
        return R.string.video_call_not_supported;
    }
}
