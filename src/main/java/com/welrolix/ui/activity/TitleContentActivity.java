/*
 * Base screen with a back button, a title and a content frame. The layout and its three views are
 * injected by annotation, and subclasses add their own views through getContentFrame().
 */
package com.welrolix.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;

/** 带有标题的Activity */
@Layout(id = R.layout.activity_titlecontent)
public abstract class TitleContentActivity extends BaseActivity {
    @ViewById(id = R.id.backFL) private FrameLayout backFrame;
    @ViewById(id = R.id.titleTV) private TextView titleText;
    @ViewById(id = R.id.contentFL) private FrameLayout contentFrame;

    @Override
    public final void setTitle(String title) {
        // A null or empty title keeps the text already shown, so this method cannot clear the
        // title.
        if (title != null && title.length() > 0) {
            titleText.setText(title);
        }
    }

    public final FrameLayout getContentFrame() {
        return contentFrame;
    }

    @ViewClick(ids = R.id.backFL)
    private void onBackClick(View view) {
        onBackPressed();
    }
}
