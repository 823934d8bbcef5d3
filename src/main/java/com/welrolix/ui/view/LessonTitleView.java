/*
 * Edits a lesson title and returns it to the caller. The view registers itself as the EditText's
 * TextWatcher, so the delete icon is shown only while the field holds text. Tapping the icon
 * clears the field, and that hides the icon again. submit accepts the text only when its trimmed
 * length is between 4 and 25 characters, and then returns it under "result".
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.welrolix.R;
import com.welrolix.page.StringDetailPageModel;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.core.util.NumberFormatter;

/**
 * 功能：编辑课程标题
 */
@Layout(id = R.layout.view_lessontitle)
public class LessonTitleView extends BaseView implements TextWatcher {
    @ViewById(id = R.id.lessonTitleET)
    private EditText editText;
    @ViewById(id = R.id.deleteIV)
    private ImageView deleteView;
    private StringDetailPageModel data;

    public LessonTitleView(Context context) {
        super(context);
        initViews();
    }

    public LessonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // The icon starts hidden because the field is empty until bindData sets text. setText
        // triggers onTextChanged, which shows the icon when the text is not empty.
        deleteView.setVisibility(INVISIBLE);
        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check looks at the whole current text, so the icon follows the content after every
        // edit, including a paste or clearText.
        if (NumberFormatter.isEmpty(s)) {
            deleteView.setVisibility(INVISIBLE);
        } else {
            deleteView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void bindData(Object model) {
        data = (StringDetailPageModel) model;
        editText.setText(data.text);
    }

    @ViewClick(ids = R.id.deleteIV)
    private void clearText(View view) {
        // Setting empty text goes through onTextChanged, which hides this icon.
        editText.setText("");
    }

    public void submit() {
        // The length is measured on the trimmed text. For example, "  abc  " counts as 3 and is
        // rejected. The text that is returned is not trimmed.
        int length = editText.getText().toString().trim().length();
        if (length < 4 || length > 25) {
            DimenUtils.showToast("标题长度为4-25个字");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("result", editText.getText().toString());
            ActivityLauncher.finishWithResult(bundle);
        }
    }
}
