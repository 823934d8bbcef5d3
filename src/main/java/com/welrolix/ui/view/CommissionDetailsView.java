/*
 * Shows commission rows with pull-to-refresh, paged loading and a sort panel. bindData takes a
 * CommentListPage and shows either the list or the empty layout; for a non-empty page it wires a
 * PagedLoadTask into a RefreshLoadMoreListener. The panel's FlowAdapter gets its items from
 * CommissionAdapterSource and its taps from SortItemClickListener. Confirm applies the filter and
 * reloads on the default executor behind a dialog, and CommissionLoadCallback then redraws the
 * list. bindData must run before the panel is opened or confirmed, because the panel's view
 * provider is only set there and the handlers read commissionBean.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.page.CommentListPage;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.zalravio.loadmore.HeaderConfigurator;
import com.zalravio.loadmore.RefreshLoadMoreListener;
import com.solravia.android.extends_ui.controls.DataListAdapter;
import com.solravia.android.extends_ui.controls.FlowLayout;
import com.solravia.android.extends_ui.controls.FlowAdapter;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.PagedLoadTask;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.core.executor.TaskManager;

@Layout(id = R.layout.view_commissiondetails)
public class CommissionDetailsView extends BaseView {
    @ViewById(id = R.id.ptrFL) PtrFrameLayout pullRefreshLayout;
    @ViewById(id = R.id.contentFL) private FrameLayout contentLayout;
    @ViewById(id = R.id.commissionLV) private ListView commissionListView;
    @ViewById(id = R.id.noTradeDetailsLL)LinearLayout noTradeDetailsLayout;
    @ViewById(id = R.id.sortContainerLL) private LinearLayout sortContainerLayout;
    @ViewById(id = R.id.sortFL) private FlowLayout sortFlowLayout;
    @ViewById(id = R.id.selectTypeTV) private TextView selectTypeText;
    @ViewById(id = R.id.sortOtherV) private View sortOtherView;
    /**
     * Page data set by bindData. It is package-visible because CommissionAdapterSource,
     * SortItemClickListener and CommissionLoadCallback read it through the owner.
     */
    CommentListPage commissionBean;
    /**
     * Shared with CommissionLoadCallback, which calls notifyDataSetChanged on it after a filtered
     * reload.
     */
    DataListAdapter adapter;
    FlowAdapter sortSelector;
    private PagedLoadTask pageLoader;

    public CommissionDetailsView(Context context) {
        super(context);
        initView();
    }

    public CommissionDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        adapter = new DataListAdapter();
        commissionListView.setAdapter(adapter);
        sortSelector = new FlowAdapter(sortFlowLayout);
        sortSelector.setOnItemClickListener(new SortItemClickListener(this));
    }

    @Override
    public void bindData(Object data) {
        commissionBean = (CommentListPage) data;
        sortSelector.setViewProvider(new CommissionAdapterSource(this));
        // An empty rows list shows the no-details layout and skips the pager setup, so
        // pull-to-refresh is never wired for that page.
        if (commissionBean.rows.size() <= 0){
            pullRefreshLayout.setVisibility(GONE);
            noTradeDetailsLayout.setVisibility(VISIBLE);
        } else {
            pullRefreshLayout.setVisibility(VISIBLE);
            noTradeDetailsLayout.setVisibility(GONE);
            adapter.setData(commissionBean.rows);
            adapter.notifyDataSetChanged();
            // The pager starts from the rows already shown, with page 1 and 20 per page, and uses
            // the page object's own loader. The current page and the query's total count are set
            // right after construction.
            pageLoader = new PagedLoadTask(commissionBean.rows, 1, 20,
                    commissionBean.createPageLoader());
            pageLoader.setCurrentPage(1);
            pageLoader.setTotalCount(commissionBean.query.getTotalCount());
            HeaderConfigurator.configure(pullRefreshLayout);
            // Each non-empty bindData builds a new listener that replaces the previous handler on
            // the refresh layout.
            RefreshLoadMoreListener listener = new RefreshLoadMoreListener(contentLayout, pullRefreshLayout, commissionListView, adapter, pageLoader);
            pullRefreshLayout.setPtrHandler(listener);
        }
    }

    /**
     * refresh rebuilds the flow items from the current page data each time the panel opens.
     */
    public void showSortMenu() {
        sortContainerLayout.setVisibility(VISIBLE);
        sortSelector.refresh();
    }

    @ViewClick(ids = R.id.confirmTV)
    private void onConfirmClick(View view) {
        // The filter is applied before the loader is created, so the reload uses the tabs chosen
        // in the panel.
        commissionBean.applyFilter();
        TaskManager.getDefaultExecutor().execute(new WorkTask(commissionBean.createLoader(true), (WorkTask.Callback)
                new DialogProcessView().setTimer(new CommissionLoadCallback(this))));
        // The panel hides at once while the load keeps running; the result arrives later through
        // CommissionLoadCallback.
        sortContainerLayout.setVisibility(INVISIBLE);
    }

    /**
     * Cancel only hides the panel; it neither calls applyFilter nor reloads.
     */
    @ViewClick(ids = R.id.cancelTV)
    private void onCancelClick(View view) {
        sortContainerLayout.setVisibility(INVISIBLE);
    }
}
