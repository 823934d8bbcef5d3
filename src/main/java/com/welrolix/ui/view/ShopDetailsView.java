/*
 * Shows a shop header with a logo, an avatar and a text line above a paged, pull-to-refresh
 * product list with three sort tabs. When the bound page has no rows, the tabs and list are hidden
 * and the no-goods layout stays visible. When there are rows, the header is moved into the list as
 * a non-selectable header view so it scrolls with the products. The adapter and a PagedLoadTask
 * share shopModel.rows. A tab click stores 1 to 3 in shopModel.page, refreshes and reruns the
 * loader, then recolors the tabs.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.page.ProductSearchPage;
import com.welrolix.ui.activity.ShopCarActivity;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.zalravio.loadmore.HeaderConfigurator;
import com.zalravio.loadmore.RefreshLoadMoreListener;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.DataListAdapter;
import com.solravia.android.extends_ui.filter.RoundedCornerFilter;
import com.solravia.android.extends_ui.image.ImageLoader;
import com.solravia.android.extends_ui.image.ImageRequest;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.PagedLoadTask;
import com.solravia.android.loader.ui.PtrContentController;
import com.solravia.core.executor.TaskManager;

@Layout(id = R.layout.view_shop_details)
public class ShopDetailsView extends BaseView {

    // 商店内容部分布局
    @ViewById(id = R.id.headLL)                     private LinearLayout headLayout;
    @ViewById(id = R.id.shopImageIV)                private ImageView shopImage; // 店铺图片
    @ViewById(id = R.id.shopPeopleIV)               private ImageView shopPeopleImage; // 店主头像
    @ViewById(id = R.id.shopNameTV)                 private TextView shopNameText; // 店铺名

    // 选项卡部分布局
    @ViewById(id = R.id.sortLL)                     private LinearLayout sortLayout; // 选项卡总布局

    @ViewById(id = R.id.defaultLL)                  private LinearLayout defaultLayout;
    @ViewById(id = R.id.defaultTV)                  private TextView defaultText;
    @ViewById(id = R.id.defaultLineV)               private View defaultLine;
    @ViewById(id = R.id.saleLL)                     private LinearLayout saleLayout;
    @ViewById(id = R.id.saleTV)                     private TextView saleText;
    @ViewById(id = R.id.saleLineV)                  private View saleLine;
    @ViewById(id = R.id.priceLL)                    private LinearLayout priceLayout;
    @ViewById(id = R.id.priceTV)                    private TextView priceText;
    @ViewById(id = R.id.priceLineV)                 private View priceLine;

    @ViewById(id = R.id.lineV)                      private View headLine;

    // 内容布局
    @ViewById(id = R.id.contentFL)                  private FrameLayout contentLayout;
    @ViewById(id = R.id.ptrFL)                      private PtrFrameLayout ptrLayout;
    @ViewById(id = R.id.shopLV)                     private ListView shopListView;

    // 没有商品布局
    @ViewById(id = R.id.noGoodLL)                   private LinearLayout noGoodLayout;

    // 底部购物车订单布局
    @ViewById(id = R.id.shopCarIV)                  private ImageView shopCarImage;

    private DataListAdapter productAdapter; // 商品适配器

    private PagedLoadTask dataLoader; // 数据加载器
    /**
     * Null until bindData runs. The tab handlers also need dataLoader and productAdapter, which
     * are only set in the non-empty branch.
     */
    private ProductSearchPage shopModel;

    public ShopDetailsView(Context context) {
        super(context);

        init();
    }

    public ShopDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {

    }

    /**
     * The highlighted tab is chosen by shopModel.page. All tabs are grayed with hidden lines
     * first; for example, page 3 then colors only the price tab and shows its line. Values outside
     * 1 to 3 leave all gray.
     */
    private void updateTabs() {
        // 首先将所有控件置成灰色
        defaultText.setTextColor(getResources().getColor(R.color.global_color_shallow_text_color));
        saleText.setTextColor(getResources().getColor(R.color.global_color_shallow_text_color));
        priceText.setTextColor(getResources().getColor(R.color.global_color_shallow_text_color));

        defaultLine.setVisibility(View.INVISIBLE);
        saleLine.setVisibility(View.INVISIBLE);
        priceLine.setVisibility(View.INVISIBLE);

        // 根据类型不同置成主题色
        switch (shopModel.page) {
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

    @Override
    public void bindData(Object model) {
        // 设置店铺显示内容
        shopModel = (ProductSearchPage) model;

        // The loading and error placeholders are the same drawable, so a failed load keeps showing
        // the placeholder.
        ImageRequest shopImageRequest = new ImageRequest(getContext(), "http://upload.example/" + shopModel.filter.getLogo(), shopImage, 1).setLoadingResId(R.drawable.default_big_pic).setErrorResId(R.drawable.default_big_pic);
        ImageLoader.getInstance().load(shopImageRequest);

        // The avatar request also gets a RoundedCornerFilter transformer and its own default
        // drawable for loading and errors.
        ImageRequest shopPeopleImageRequest = new ImageRequest(getContext(), "http://upload.example/" + shopModel.filter.getShopName(), shopPeopleImage, 4).setTransformer(new RoundedCornerFilter(1, 1)).setLoadingResId(R.drawable.ic_default_tou).setErrorResId(R.drawable.ic_default_tou);
        ImageLoader.getInstance().load(shopPeopleImageRequest);

        shopNameText.setText(shopModel.filter.getArea());

        // 根据有无商品显示界面
        if(shopModel.rows.size() <= 0) {
            sortLayout.setVisibility(View.GONE);
            headLine.setVisibility(View.GONE);
            ptrLayout.setVisibility(View.GONE);
        } else {
            noGoodLayout.setVisibility(View.GONE);

            // A view can have only one parent, so the header is detached before being re-added.
            // Its params are replaced with AbsListView.LayoutParams because ListView children need
            // that type. It is added before setAdapter, with null data and isSelectable false, so
            // taps on it are not list item clicks.
            DimenUtils.removeFromParent(headLayout);
            headLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            shopListView.addHeaderView(headLayout, null, false);

            productAdapter = new DataListAdapter(shopModel.rows);
            shopListView.setAdapter(productAdapter);
            // As with the adapter, the loader works on shopModel.rows, starts at page 1 and takes
            // its total count from the api. The load work comes from shopModel.createLoader().
            dataLoader = new PagedLoadTask(shopModel.rows, 1, 20, shopModel.createLoader());
            dataLoader.setCurrentPage(1);
            dataLoader.setTotalCount(shopModel.api.getShopGoodsCount());
            HeaderConfigurator.configure(ptrLayout);
            RefreshLoadMoreListener pullToRefreshLoadMoreListener = new RefreshLoadMoreListener(contentLayout, ptrLayout, shopListView, productAdapter, dataLoader);
            ptrLayout.setPtrHandler(pullToRefreshLoadMoreListener);

            updateTabs();
        }
    }

    @ViewClick(ids = {R.id.defaultLL, R.id.saleLL, R.id.priceLL})
    private void onTabClick(View view) {
        // page is set before the refresh, so the model holds the new tab value when the loader
        // runs.
        switch (view.getId()) {
            case R.id.defaultLL:
                shopModel.page = 1;
                break;
            case R.id.saleLL:
                shopModel.page = 2;
                break;
            case R.id.priceLL:
                shopModel.page = 3;
                break;
        }

        // A new PtrContentController is passed on each click, and the load runs on the default
        // executor. The tabs recolor immediately, without waiting for the load.
        dataLoader.refresh(new PtrContentController(contentLayout, ptrLayout, productAdapter));
        TaskManager.getDefaultExecutor().execute(dataLoader);
        updateTabs();
    }

    @ViewClick(ids = R.id.shopCarIV)
    private void onShopCarClick(View view) {
        ActivityLauncher.startActivity(ShopCarActivity.class);
    }
}
