/*
 * Search screen that acts as the TextWatcher of its own search field: every change toggles between
 * the search hint layout and the delete button and passes the full text to an optional
 * TextSearchListener. Views are bound through the injection annotations, back and cancel both
 * close the screen, and getContentLayout hands callers the frame where results can be placed.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;


@Layout(id = R.layout.activity_yzzbasesearch)
public class SearchActivity2 extends BaseActivity implements TextWatcher {

    /**
     * Null until setTextSearchListener is called; onTextChanged checks it before every
     * notification.
     */
    private TextSearchListener textSearchListener;

    @ViewById(id = R.id.searchET) protected EditText searchEditText;
    @ViewById(id = R.id.backIV) private ImageView backImageView;
    @ViewById(id = R.id.searchLL) private LinearLayout searchLayout;
    @ViewById(id = R.id.deleteIV) private ImageView deleteImageView;
    @ViewById(id = R.id.cancelTV) private TextView  cancelTextView;
    @ViewById(id = R.id.contentFL) private FrameLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchEditText.addTextChangedListener(this);
        // The delete button starts hidden and is shown by onTextChanged once the field has text.
        deleteImageView.setVisibility(View.INVISIBLE);
    }
    @ViewClick(ids = R.id.backIV)
    private final void onBackClick(View v) {
        com.solravia.android.extends_ui.activity.ActivityLauncher.finishActivity();
    }

    @ViewClick(ids = R.id.cancelTV)
    private final void onSearchClick(View v) {
        // Cancel does the same as back and only finishes the screen.
        com.solravia.android.extends_ui.activity.ActivityLauncher.finishActivity();
    }

    @ViewClick(ids = R.id.deleteIV)
    private final void onDeleteClick(View v) {
        // Setting empty text fires onTextChanged, which shows the hint again and notifies the
        // listener with an empty string.
        searchEditText.setText("");
    }

    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Show the search hint while the field is empty, the delete button otherwise
        if (com.solravia.android.extends_ui.DimenUtils.isEmpty(searchEditText)) {
            searchLayout.setVisibility(View.VISIBLE);
            deleteImageView.setVisibility(View.INVISIBLE);

        } else {
            searchLayout.setVisibility(View.INVISIBLE);
            deleteImageView.setVisibility(View.VISIBLE);
        }
        if (textSearchListener != null) {
            // The listener gets the whole field text rather than only the changed range in s.
            textSearchListener.onTextSearched(searchEditText.getText().toString());
        }
    }
    @Override public final void afterTextChanged(Editable s) { }

    public final FrameLayout getContentLayout() {
        return contentLayout;
    }

    public final void setTextSearchListener(TextSearchListener textSearchListener) {
        this.textSearchListener = textSearchListener;
    }

    public interface TextSearchListener {
        void onTextSearched(String searchText);
    }

}
