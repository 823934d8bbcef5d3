/*
 * Base screen that inflates activity_content through the Layout annotation and injects that
 * layout's contentFL frame as contentLayout, which subclasses can use.
 */
package com.welrolix.ui.activity;

import android.widget.FrameLayout;

import com.welrolix.R;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

@Layout(id = R.layout.activity_content)
public class ContentBaseActivity extends BaseActivity {
    @ViewById(id = R.id.contentFL)
    protected FrameLayout contentLayout;
}
