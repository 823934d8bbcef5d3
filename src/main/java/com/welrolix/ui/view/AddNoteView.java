/*
 * Lets the user enter or edit a piece of text and return it to the calling activity as a result.
 * The layout and the EditText are wired up through the @Layout and @ViewById annotations. bindData
 * prefills the field from the bound TextInputPage's keyword. saveContent then packs the trimmed
 * text into a Bundle and finishes through ActivityLauncher.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.EditText;

import com.welrolix.R;
import com.welrolix.page.TextInputPage;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.core.util.NumberFormatter;

@Layout(id = R.layout.view_activity_add_note_add_or_modify_word)
public class AddNoteView extends BaseView {
    @ViewById(id = R.id.contentET)
    private EditText contentEditText;

    private TextInputPage bean;

    public AddNoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddNoteView(Context context) {
        super(context);
    }

    @Override
    public void bindData(Object data) {
        // Any object other than a TextInputPage makes this cast throw ClassCastException.
        bean = (TextInputPage)data;
        if(!NumberFormatter.isEmpty((CharSequence) bean.keyword)) {
            contentEditText.setText(bean.keyword);
        }
    }

    public void saveContent(boolean hasNotWrittenReturn) {
        // Empty input is refused only when hasNotWrittenReturn is true; with false, an empty
        // string is returned as the result.
        if (hasNotWrittenReturn && DimenUtils.isEmpty(contentEditText)) {
            DimenUtils.showToast("请输入文字");
            return;
        }

        Bundle bundle = new Bundle();
        // Surrounding whitespace is dropped, so "  note " is returned as "note".
        String content = contentEditText.getText().toString().trim();
        bundle.putString("content", content);
        ActivityLauncher.finishWithResult(bundle);
    }
}
