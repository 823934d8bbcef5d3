/*
 * Shows a lesson text field for editing and returns the text to the calling screen. bindData fills
 * the EditText from a StringPageModel's text. submit puts the current text, untrimmed and with no
 * length check, under the "result" key and finishes through ActivityLauncher.finishWithResult.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.EditText;

import com.welrolix.R;
import com.welrolix.page.StringPageModel;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

@Layout(id = R.layout.view_lessonsimpleshow)
public class LessonSimpleShowView extends BaseView {
    @ViewById(id = R.id.lessonSimpleShowET)
    private EditText editText;
    private StringPageModel data;

    public LessonSimpleShowView(Context context) {
        super(context);
    }

    public LessonSimpleShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Object model) {
        data = (StringPageModel) model;
        editText.setText(data.text);
    }

    public void submit() {
        Bundle bundle = new Bundle();
        bundle.putString("result", editText.getText().toString());
        ActivityLauncher.finishWithResult(bundle);
    }
}
