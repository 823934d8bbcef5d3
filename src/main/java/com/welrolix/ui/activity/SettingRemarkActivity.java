/*
 * Edits the remark shown for one contact. The current remark and the user id arrive as intent
 * extras; the input is prefilled with the cursor placed at its end, and the clear button empties
 * it. SaveRemarkClickListener on the "done" text starts the save, and the JSON reply reaches
 * handleSaveResult. On status "0", that method updates the contact in HuanXinHelper, returns the
 * trimmed text under the "remark" extra with RESULT_OK and closes the screen.
 */
package com.welrolix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.welrolix.R;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;
import com.hyphenate.chatui.HuanXinHelper;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

/**
 * 设置备注
 */
public class SettingRemarkActivity extends BaseActivity implements View.OnClickListener, ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener {
    EditText remarkInput;
    String remark;
    String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settingremark);

        remark = getIntent().getStringExtra("remark");
        userId = getIntent().getStringExtra("user_id");

        if (getActionBar() != null)
            getActionBar().show();

        setTitle(getString(R.string.setting_remark));
        setRightText(getString(R.string.done));
        setRightTextColor("#333333");
        
        remarkInput = (EditText) findViewById(R.id.remark);
        remarkInput.setText(remark);
        // The selection is set only for a non-empty remark, so a missing extra leaves the cursor
        // where it is.
        if (!TextUtils.isEmpty(remark))
            remarkInput.setSelection(remark.length());
        findViewById(R.id.clear).setOnClickListener(this);
        setRightTextClickListener(new SaveRemarkClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // The only click listener registered here is the clear button, so every onClick empties
        // the input.
        remarkInput.setText("");
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        ToastUtil.getInstance().showShort("网络加载失败");
    }

    @Override
    public void onResponse(Object response) {
        handleSaveResult((JSONObject) response);
    }

    /**
     * Any status other than "0" shows the server's "value" text and keeps the screen open for
     * another try.
     */
    public void handleSaveResult(JSONObject json) {
        if ("0".equals(json.optString("status"))) {
            ToastUtil.getInstance().showShort("设置备注成功");
            // The input is trimmed at each use, so the contact and the result get the same text: "
            // Tom " becomes "Tom".
            HuanXinHelper.getInstance().updateContactRemark(userId, remarkInput.getText().toString().trim());
            Intent intent = new Intent();
            intent.putExtra("remark", remarkInput.getText().toString().trim());
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            ToastUtil.getInstance().showShort(json.optString("value"));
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
