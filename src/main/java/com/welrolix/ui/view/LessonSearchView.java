/*
 * Shows lesson search results in an injected ListView. bindData takes a LessonSearchPage and calls
 * refreshItems on it. On the first call it wraps the page's items in a DataListAdapter; on later
 * calls it only notifies the existing adapter.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.welrolix.R;
import com.welrolix.page.LessonSearchPage;
import com.solravia.android.extends_ui.controls.DataListAdapter;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

@Layout(id = R.layout.view_lessonsearch)
public class LessonSearchView extends BaseView {
    @ViewById(id = R.id.lessonLV)
    private ListView listView;
    private DataListAdapter adapter;
    /**
     * Package-visible so that LessonSearchItemClickListener can read the entry at the tapped
     * position.
     */
    LessonSearchPage data;

    public LessonSearchView(Context context) {
        super(context);
        initListeners(context);
    }

    public LessonSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners(context);
    }

    private void initListeners(Context context) {
        // Relies on listView having been injected by the time super(...) returns.
        listView.setOnItemClickListener(new LessonSearchItemClickListener(this));
    }

    /**
     * 绑定了解区域（课程搜索页面）数据
     */
    @Override
    public void bindData(Object model) {
        data = (LessonSearchPage) model;
        data.refreshItems();
        // The adapter is created once, and later binds only notify it of changes.
        if (adapter == null) {
            adapter = new DataListAdapter(data.items);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
