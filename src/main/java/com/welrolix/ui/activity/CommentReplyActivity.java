/*
 * Reply-to-comment screen. It loads the write layout, reads communityId from the intent, and
 * attaches a text watcher and a send click listener, both built around this activity. Tapping the
 * background container or the cancel button closes the screen without an exit animation.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ui.view.CustomEditText;

/**
 * 回复评论
 */
public class CommentReplyActivity extends BaseActivity implements View.OnClickListener {
    TextView sendButton;
    CustomEditText commentInput;
    private TextView hintView;
    /**
     * Post id taken from the launching intent. It is available to the helper listeners, which are
     * constructed with this activity.
     */
    String communityId;
    boolean isSending;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_write);
        communityId = getIntent().getStringExtra("communityId");
        commentInput = (CustomEditText) findViewById(R.id.input_comment);
        sendButton = (TextView) findViewById(R.id.send);
        findViewById(R.id.container).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        commentInput.addTextChangedListener(new CommentTextWatcher(this));
        sendButton.setOnClickListener(new CommentSendClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container:
            // The background container and the cancel button share one handler, so a tap outside
            // the input also dismisses the screen.
            case R.id.cancel:
                finish();
                // Passing 0,0 right after finish suppresses the exit transition.
                overridePendingTransition(0, 0);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
