/*
 * Lists goods search results with three sort tabs, time, sales and price, stored as 1, 2 and 3 in
 * searchData.page. bindData gives the page's items to a new adapter, resets paging and redraws the
 * tabs, but starts no load itself. A tap on a tab updates searchData.page, redraws the tabs and
 * runs the paginator on TaskManager's single-thread executor. bindData must run before any tap,
 * because the tap handler uses searchData, adapter and paginator.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.page.SubCategoryPage;
import com.solravia.android.extends_ui.controls.DataListAdapter;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.PagedLoadTask;
import com.solravia.android.loader.ui.PtrContentController;
import com.solravia.core.executor.TaskManager;
import in.srain.cube.views.ptr.PtrFrameLayout;

@Layout(id = R.layout.view_goodsearch)
public class GoodSearchView extends BaseView {
    // View
    @ViewById(id = R.id.timeLL) private LinearLayout timeContainer;
    @ViewById(id = R.id.timeTV) private TextView timeText;
    @ViewById(id = R.id.timeLineTV) private TextView timeLine;
    @ViewById(id = R.id.saleLL) private LinearLayout saleContainer;
    @ViewById(id = R.id.saleTV) private TextView saleText;
    @ViewById(id = R.id.saleLineTV) private TextView saleLine;
    @ViewById(id = R.id.priceLL) private LinearLayout priceContainer;
    @ViewById(id = R.id.priceTV) private TextView priceText;
    @ViewById(id = R.id.priceLineTV) private TextView priceLine;
    @ViewById(id = R.id.contentFL) private FrameLayout contentFrame;
    @ViewById(id = R.id.goodPRLV) private ListView productListView;
    @ViewById(id = R.id.goodPtrFL) private PtrFrameLayout productPtrLayout;

    // Helper
    private boolean loaded;

    // View
    private DataListAdapter adapter;
    private PagedLoadTask paginator;

    // Data
    private SubCategoryPage searchData;

    public GoodSearchView(Context context) {
        super(context);
    }

    public GoodSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Object data) {
        this.searchData = (SubCategoryPage)data;
        adapter = new DataListAdapter(searchData.items);
        productListView.setAdapter(adapter);

        // Only the first bind builds the paginator, over that page's items and loader. Later binds
        // keep it and only reset the current page to 1, while the adapter is rebuilt every time.
        if (loaded) {
            paginator.setCurrentPage(1);
        } else {
            loaded = true;
            paginator = new PagedLoadTask(searchData.items, 1, 20, searchData.newPagingLoader());
            paginator.setCurrentPage(1);
        }

        refreshTabs();
    }

    private void refreshTabs() {
        // 初始化所有按钮
        timeText.setTextColor(Color.rgb(183, 183, 183));
        timeLine.setVisibility(View.INVISIBLE);
        saleText.setTextColor(Color.rgb(183, 183, 183));
        saleLine.setVisibility(View.INVISIBLE);
        priceText.setTextColor(Color.rgb(183, 183, 183));
        priceLine.setVisibility(View.INVISIBLE);
        // 选中按钮还原
        switch (searchData.page) {
            case 1:
                timeText.setTextColor(Color.parseColor("#89d663"));
                timeLine.setVisibility(View.VISIBLE);
                break;
            case 2:
                saleText.setTextColor(Color.parseColor("#89d663"));
                saleLine.setVisibility(View.VISIBLE);
                break;
            case 3:
                priceText.setTextColor(Color.parseColor("#89d663"));
                priceLine.setVisibility(View.VISIBLE);
                break;
        }
    }


    @ViewClick(ids = {R.id.timeLL, R.id.saleLL, R.id.priceLL})
    private void onTabClick(View v) {
        // For example, tapping saleLL sets page to 2, and refreshTabs then colours saleText and
        // shows saleLine before the reload starts.
        switch (v.getId()) {
            case R.id.timeLL:
                searchData.page = 1;
                break;
            case R.id.saleLL:
                searchData.page = 2;
                break;
            case R.id.priceLL:
                searchData.page = 3;
                break;
        }
        refreshTabs();
        // Resets the paginator with a controller over this view's frame, pull layout and adapter
        // before running it, so the new sort value is already in searchData when loading starts.
        paginator.refresh(new PtrContentController(contentFrame, productPtrLayout, adapter));
        TaskManager.getSingleThreadExecutor().execute(paginator);
    }
}
