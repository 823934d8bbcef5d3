/*
 * Shows a paged, pull-to-refresh list of topics backed by a DraftListPage. The constructors wire
 * the adapter, empty view and row click listener. bindData then fills the adapter from the page's
 * items and builds the paging task and pull handler around the same items, adapter and list.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.welrolix.R;
import com.welrolix.page.DraftListPage;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.zalravio.loadmore.HeaderConfigurator;
import com.zalravio.loadmore.RefreshLoadMoreListener;
import com.solravia.android.extends_ui.controls.DataListAdapter;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.loader.PagedLoadTask;

/**
 * 话题列表
 *
 */
@Layout(id = R.layout.view_topic_list) public class TopicListView extends BaseView {
    @ViewById(id = R.id.contentFL) private FrameLayout contentContainer;
    @ViewById(id = R.id.ptrFL) private PtrFrameLayout refreshLayout;
    @ViewById(id = R.id.topicLV) private ListView topicList;
    @ViewById(id = R.id.emptyLL) private LinearLayout emptyView;
    /**
     * Package-visible so TopicItemClickListener can read its items; null until bindData runs.
     */
    DraftListPage topicData;
    private DataListAdapter topicAdapter;
    private PagedLoadTask paging;

    /** 创建一个话题列表组件 */
    public TopicListView(Context context) {
        super(context);
        initViews(context);
    }

    /** 用于xml文件解析创建组件 */
    public TopicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /** 初始化组件 */
    private void initViews(Context context) {
        topicAdapter = new DataListAdapter();
        topicList.setAdapter(topicAdapter);
        topicList.setEmptyView(emptyView);
        topicList.setOnItemClickListener(new TopicItemClickListener(this));
    }

    @Override public void bindData(Object object) {
        topicData = (DraftListPage)object;
        // The adapter is filled before paging exists, so rows show even before the pull handler is
        // installed.
        topicAdapter.setData(topicData.items);
        topicAdapter.notifyDataSetChanged();
        paging = new PagedLoadTask(topicData.items, 1, 20, topicData.createPager());
        paging.setCurrentPage(1);
        // The total comes from the draft's total count, e.g. 57, while the current page restarts
        // at 1.
        paging.setTotalCount(topicData.draft.getTotalCount());


        HeaderConfigurator.configure(refreshLayout);
        // Each bindData call builds a fresh paging task and handler for the new page data.
        RefreshLoadMoreListener ptrHandler = new RefreshLoadMoreListener(contentContainer, refreshLayout, topicList, topicAdapter,
                paging);
        refreshLayout.setPtrHandler(ptrHandler);
    }


}
