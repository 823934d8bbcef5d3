/*
 * Shows a paged, pull-to-refresh product list for one category with three sort tabs, or an empty
 * layout when the bound page has no rows. bindData builds the adapter and a PagedLoadTask over the
 * same rows list, so pages the loader fetches appear in the list the adapter shows. A tab click
 * stores the sort type in the model's typeId, refreshes and reruns the loader, then recolors the
 * tabs.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.page.ProductListPage;
import com.welrolix.ui.activity.ShopCarActivity;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.zalravio.loadmore.HeaderConfigurator;
import com.zalravio.loadmore.RefreshLoadMoreListener;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.DataListAdapter;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.PagedLoadTask;
import com.solravia.android.loader.ui.PtrContentController;
import com.solravia.core.executor.TaskManager;

@Layout(id = R.layout.view_shop_category)
public class ShopCategoryView extends BaseView {

    // 有商品时布局
    @ViewById(id = R.id.goodContainerLL)            private LinearLayout goodContainerLayout;

    // 选项卡部分布局
    @ViewById(id = R.id.defaultLL)                  private LinearLayout defaultLayout;
    @ViewById(id = R.id.defaultTV)                  private TextView defaultText;
    @ViewById(id = R.id.defaultLineV)               private View defaultLine;
    @ViewById(id = R.id.saleLL)                     private LinearLayout saleLayout;
    @ViewById(id = R.id.saleTV)                     private TextView saleText;
    @ViewById(id = R.id.saleLineV)                  private View saleLine;
    @ViewById(id = R.id.priceLL)                    private LinearLayout priceLayout;
    @ViewById(id = R.id.priceTV)                    private TextView priceText;
    @ViewById(id = R.id.priceLineV)                 private View priceLine;

    // 内容部分布局
    @ViewById(id = R.id.contentFL)                  private FrameLayout contentLayout;
    @ViewById(id = R.id.ptrFL)                      private PtrFrameLayout ptrLayout;
    @ViewById(id = R.id.shopLV)                     private ListView shopListView;

    // 没有商品时布局
    @ViewById(id = R.id.noGoodLL)                   private LinearLayout noGoodLayout;

    // 底部购物车订单布局
    @ViewById(id = R.id.shopCarIV)        private ImageView shopCarImage;

    private DataListAdapter categoryAdapter; // 商品列表适配器

    private PagedLoadTask dataLoader; // 数据加载器
    /**
     * Null until bindData runs. The tab handlers also need dataLoader and categoryAdapter, which
     * are only set when the bound page has rows.
     */
    private ProductListPage categoryModel;

    public ShopCategoryView(Context context) {
        super(context);

        init();
    }

    public ShopCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {

    }

    @Override
    public void bindData(Object model) {
        categoryModel = (ProductListPage) model;

        // 根据有无商品显示界面
        if(categoryModel.rows.size() <= 0) {
            goodContainerLayout.setVisibility(View.GONE);
        } else {
            noGoodLayout.setVisibility(View.GONE);

            categoryAdapter = new DataListAdapter(categoryModel.rows);
            shopListView.setAdapter(categoryAdapter);

            // The loader is given the same rows list as the adapter, starts at page 1, and takes
            // its total count from the page's api. The load work itself comes from
            // categoryModel.createLoader().
            dataLoader = new PagedLoadTask(categoryModel.rows, 1, 20, categoryModel.createLoader());
            dataLoader.setCurrentPage(1);
            dataLoader.setTotalCount(categoryModel.api.getShopGoodsCount());
            HeaderConfigurator.configure(ptrLayout);

            // The listener receives the container, the pull layout, the list, the adapter and the
            // loader. As the ptrLayout handler it ties pull and scroll gestures to loading.
            RefreshLoadMoreListener pullToRefreshLoadMoreListener = new RefreshLoadMoreListener(contentLayout, ptrLayout, shopListView, categoryAdapter, dataLoader);
            ptrLayout.setPtrHandler(pullToRefreshLoadMoreListener);

            updateTabs();
        }
    }

    private void updateTabs() {
        // 首先将所有控件置成灰色
        defaultText.setTextColor(getResources().getColor(R.color.global_color_shallow_text_color));
        saleText.setTextColor(getResources().getColor(R.color.global_color_shallow_text_color));
        priceText.setTextColor(getResources().getColor(R.color.global_color_shallow_text_color));

        defaultLine.setVisibility(View.INVISIBLE);
        saleLine.setVisibility(View.INVISIBLE);
        priceLine.setVisibility(View.INVISIBLE);

        // 根据类型不同置成主题色
        switch (categoryModel.typeId) {
            case 1:
                defaultText.setTextColor(getResources().getColor(R.color.global_color_theme));
                defaultLine.setVisibility(View.VISIBLE);
                break;
            case 2:
                saleText.setTextColor(getResources().getColor(R.color.global_color_theme));
                saleLine.setVisibility(View.VISIBLE);
                break;
            case 3:
                priceText.setTextColor(getResources().getColor(R.color.global_color_theme));
                priceLine.setVisibility(View.VISIBLE);
                break;
        }
    }

    @ViewClick(ids = {R.id.defaultLL, R.id.saleLL, R.id.priceLL})
    private void onTabClick(View view) {
        // Only these three ids are bound to this handler. typeId is written before the refresh and
        // execute, so the model already holds the new sort type when the loader runs.
        switch (view.getId()) {
            case R.id.defaultLL:
                categoryModel.typeId = 1;
                break;
            case R.id.saleLL:
                categoryModel.typeId = 2;
                break;
            case R.id.priceLL:
                categoryModel.typeId = 3;
                break;
        }

        // A new PtrContentController is handed to the loader on each click, and the load runs on
        // the default executor. updateTabs runs at once and does not wait for the load to finish.
        dataLoader.refresh(new PtrContentController(contentLayout, ptrLayout, categoryAdapter));
        TaskManager.getDefaultExecutor().execute(dataLoader);
        updateTabs();
    }

    @ViewClick(ids = R.id.shopCarIV)
    private void onShopCarClick(View view) {
        ActivityLauncher.startActivity(ShopCarActivity.class);
    }
}
