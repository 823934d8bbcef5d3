/*
 * Shows one notice's title, date and content, taken from a serialized NoticeBean in the intent,
 * and asks the server to mark it read. Each successful read response lowers the application-wide
 * unread notice count by one. onNewIntent sends the read request for the newly delivered notice
 * without redrawing the text. Going back when this is the only open activity opens NoticeActivity
 * instead of just closing.
 */
package com.hyphenate.chatui.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.welrolix.WelroLixApplication;
import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.ui.activity.BaseActivity;
import com.welrolix.ui.bean.NoticeBean;
import com.hyphenate.chatui.AnFouLifecycleHandler;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class NoticeDetailActivity extends BaseActivity implements com.welrolix.net.ResponseCallbacks.ErrorListener, com.welrolix.net.ResponseCallbacks.ResponseListener<JSONObject> {
    private TextView mDate;
    private TextView mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActionBar() != null) {
            getActionBar().show();
        }
        setContentView(R.layout.activity_notice_detail);
        NoticeBean noticeBean = (NoticeBean) getIntent().getSerializableExtra("noticeBean");
        // Without a notice there is nothing to show, so the screen closes before any view lookups.
        if (noticeBean == null) {
            finish();
            return;
        }
        setTitle(noticeBean.getTitle());
        mDate = (TextView) findViewById(R.id.date);
        mContent = (TextView) findViewById(R.id.content);
        mDate.setText(noticeBean.getDate());
        mContent.setText(noticeBean.getContent());
        markMsgRead(noticeBean.getId());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        NoticeBean noticeBean = (NoticeBean) intent.getSerializableExtra("noticeBean");
        // Only the read request is sent here; the title, date and content views keep the earlier
        // notice's text.
        markMsgRead(noticeBean.getId());
    }

    @Override
    public void onBackPressed() {
        // If this is the only activity, back closes it and opens the notice list; otherwise the
        // normal back handling applies.
        if (AnFouLifecycleHandler.isOnlyCurrentActivity(this)) {
            this.finish();
            startActivity(new Intent(this, NoticeActivity.class));
        } else {
            super.onBackPressed();
        }
    }

    public void markMsgRead(String msgId) {
        HttpHelper.getInstance().readNotice(msgId, this, this);
    }

    @Override
    public void onErrorResponse(NetworkError error) {

    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        String status = jsonObject.optString("status");
        if ("0".equals(status)) {
            // Lowers the count by one for each successful response, whichever markMsgRead call
            // sent the request.
            WelroLixApplication.setUnreadNoticeCount(WelroLixApplication.getUnreadNoticeCount() - 1);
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
