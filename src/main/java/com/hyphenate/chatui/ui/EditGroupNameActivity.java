/*
 * Lets the user edit a group name and hand it back to the caller. onCreate fills the field from
 * the "data" extra and puts the cursor at its end. Save returns the trimmed text as the "data"
 * result with RESULT_OK, or shows a toast and stays open when nothing is left. Back closes without
 * setting a result, so the caller gets the default RESULT_CANCELED.
 */
package com.hyphenate.chatui.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.welrolix.R;
import com.welrolix.ui.activity.BaseActivity;
import com.welrolix.util.ToastUtil;

/**
 * Edits a group's name: extra "data" is the name now, the result extra "data" the new one.
 */
public class EditGroupNameActivity extends BaseActivity {
    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_edit_group_name);
        editText = (EditText) findViewById(R.id.edit);
        String name = getIntent().getStringExtra("data");
        editText.setText(name);
        if (name != null) {
            // A missing extra leaves name null, so the field starts empty and there is no length
            // to place the cursor at.
            editText.setSelection(name.length());
        }
        findViewById(R.id.back).setOnClickListener(new BackClickListener());
        findViewById(R.id.save).setOnClickListener(new SaveClickListener());
    }

    private final class SaveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Trimming makes a name of only spaces count as empty, and leading or trailing spaces
            // never reach the caller.
            String name = editText.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.getInstance().showShort(R.string.group_name_empty);
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("data", name));
            finish();
        }
    }

    private final class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }
}
