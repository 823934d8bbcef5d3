/*
 * Comment input screen. The intent supplies the target type and id, plus an optional user name
 * being replied to. When a reply name is present, the hint and title change to a reply form.
 * Typing is watched by a ReplyCommentTextWatcher, and sending is handled by a
 * ReplyCommentSubmitClickListener; both are built with this activity. Tapping cancel or the
 * container closes the screen with no animation.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ui.view.CustomEditText;

public class ReplyCommentActivity extends BaseActivity implements View.OnClickListener {
    String typeId;
    int type;
    CustomEditText inputComment;
    TextView sendButton;
    private String replyUsername;
    boolean canSend;
    private TextView titleView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_write);
        typeId = getIntent().getStringExtra("type_id");
        // type defaults to 0 when the extra is missing. ReplyCommentActivity is opened with 3 from
        // RecordDetailActivity.
        type = getIntent().getIntExtra("type", 0);
        replyUsername = getIntent().getStringExtra("reply_username");
        inputComment = (CustomEditText) findViewById(R.id.input_comment);
        titleView = (TextView) findViewById(R.id.title);
        // An empty or missing reply_username keeps the layout's own hint and title.
        if (!TextUtils.isEmpty(replyUsername)) {
            inputComment.setHint("回复" + replyUsername + "：");
            titleView.setText("回复");
        }
        sendButton = (TextView) findViewById(R.id.send);
        // The container itself is clickable, so a tap on it closes the screen like cancel.
        findViewById(R.id.container).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        inputComment.addTextChangedListener(new ReplyCommentTextWatcher(this));
        sendButton.setOnClickListener(new ReplyCommentSubmitClickListener(this));
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
            case R.id.container:
                finish();
                overridePendingTransition(0, 0);
                break;
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

}
