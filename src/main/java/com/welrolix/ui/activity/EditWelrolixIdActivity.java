/*
 * Screen for changing an ID. It binds the input, sets the title, caps the input length and puts a
 * done action on the title bar's right text.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welrolix.R;

public class EditWelrolixIdActivity extends BaseActivity {
    @Bind(R.id.input_welrolix_id)
    EditText inputWelrolixId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_welrolix_id);
        ButterKnife.bind(this);
        if (getActionBar() != null) {
            getActionBar().show();
        }
        setTitle("修改ID");
        // LengthFilter caps the text at 15 characters. Longer typed or pasted input is cut off at
        // that length.
        inputWelrolixId.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        setRightText("完成");
        setRightTextClickListener(new WelrolixIdConfirmClickListener(this));
    }


}
