/*
 * Lets the user edit an introduction of up to 500 characters and hands it back to the screen that
 * started it. onCreate fills the editor from the "introduce" extra, caps its length and adds a
 * watcher that keeps num showing the characters left. OK returns the text as the "data" extra with
 * RESULT_OK. Back finishes without a result, so the caller sees a cancel.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolix.R;

public class EditIntroduceActivity extends BaseActivity {

    @Bind(R.id.back)
    TextView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.ok)
    TextView ok;
    @Bind(R.id.introduce_et)
    EditText introduceEt;
    @Bind(R.id.num)
    TextView num;

    /**
     * Shared by the length filter and the counter, so the counter reaches 0 exactly when the
     * filter stops further typing.
     */
    int maxLength = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_introduce);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String introduce = intent.getStringExtra("introduce");
        if (!TextUtils.isEmpty(introduce)) {
            introduceEt.setText(introduce);
            // Puts the cursor after the existing text; with a 120-character introduction the
            // counter below shows 500 - 120 = 380.
            introduceEt.setSelection(introduce.length());
            num.setText((maxLength - introduce.length()) + "");
        }
        // Installed after the initial setText, so it limits later edits rather than the text
        // passed in.
        introduceEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        addListener();
    }

    @OnClick({R.id.back, R.id.ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.ok:
                Intent intent = new Intent();
                intent.putExtra("data", introduceEt.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void addListener() {
        introduceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, deletions included. When no initial text was given, num
                // keeps its layout text until the first edit.
                num.setText((maxLength - s.length()) + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
