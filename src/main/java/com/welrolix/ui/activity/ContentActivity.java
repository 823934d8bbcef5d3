/*
 * Activity whose layout and content frame are bound through the Layout and ViewById annotations;
 * getContentLayout exposes that frame so other classes can attach views into it.
 */
package com.welrolix.ui.activity;

import android.widget.FrameLayout;

import com.welrolix.R;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

@Layout(id = R.layout.activity_no_title)
public class ContentActivity extends BaseActivity {
    @ViewById(id = R.id.contentFL)
    private FrameLayout contentLayout;

    public FrameLayout getContentLayout() {
        return contentLayout;
    }
}
