/*
 * Shop home screen with a banner pager and dot row, a header moved into the goods list, two tabs
 * and a pull-to-refresh, load-more goods list. The tabs are drawn twice, once in the header and
 * once in a pinned row at the top. The constructor wires views and listeners. bindData must follow
 * before any tab click or scroll, since those read shopData, paging and refreshHandler. A tab
 * click changes shopData.page, reloads through a WorkTask and ShopRefreshCallback, and updateTabs
 * highlights the matching pair.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.page.ShopHomePage;
import com.welrolix.ui.activity.HotWordSearchActivity;
import com.welrolix.ui.activity.WebActivity;
import com.welrolix.util.ServerUrls;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.zalravio.loadmore.HeaderConfigurator;
import com.zalravio.loadmore.RefreshLoadMoreListener;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.DataListAdapter;
import com.solravia.android.extends_ui.controls.ItemListController;
import com.solravia.android.extends_ui.controls.RecyleViewPager;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.PagedLoadTask;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.core.executor.TaskManager;

/** 商城界面视图 */
@Layout(id = R.layout.view_shop)
public class ShopView extends BaseView {
    /**
     * Package-private, with titleContainerLL below, because ShopScrollListener shows, hides or
     * measures these views.
     */
    @ViewById(id = R.id.top_layout) RelativeLayout         topLayout;
    @ViewById(id = R.id.icon_search) ImageView             imSearch;
    @ViewById(id = R.id.titleContainerLL) LinearLayout     titleContainerLL;
    @ViewById(id = R.id.backIV) private ImageView          backIV;
    @ViewById(id = R.id.searchFL) private FrameLayout      searchFL;
    @ViewById(id = R.id.headerLL) private LinearLayout     headerLL;
    @ViewById(id = R.id.shopAdRVP) private RecyleViewPager adRVP;
    @ViewById(id = R.id.recyleDotLL) private LinearLayout  recyleDotLL;  // 轮播图的切换指示点

    @ViewById(id = R.id.groupIV) private ImageView      groupIV;  // 拼团图标
    /**
     * Its screen position decides in ShopScrollListener whether the pinned copy of the tab row is
     * shown.
     */
    @ViewById(id = R.id.goodSortButtonContainerLL) LinearLayout   goodSortButtonContainerLL;
    @ViewById(id = R.id.salingLL) private LinearLayout  salingLL;
    @ViewById(id = R.id.salingTV) private TextView      salingTV;
    @ViewById(id = R.id.salingLineV) private View       salingLineV;
    @ViewById(id = R.id.preparingLL) private LinearLayout  preparingLL;
    @ViewById(id = R.id.preparingTV) private TextView      preparingTV;
    @ViewById(id = R.id.preparingLineV) private View       preparingLineV;
    @ViewById(id = R.id.contentFL) private FrameLayout  contentFL;
    @ViewById(id = R.id.ptrFL) private PtrFrameLayout   ptrFL;
    @ViewById(id = R.id.goodLV) ListView  goodLV;
    // 顶部布局
    @ViewById(id = R.id.goodSortButtonContainerTopLL) LinearLayout   goodSortButtonContainerTopLL;
    @ViewById(id = R.id.salingTopLL) private LinearLayout  salingTopLL;
    @ViewById(id = R.id.salingTopTV) private TextView      salingTopTV;
    @ViewById(id = R.id.salingLineTopV) private View       salingLineTopV;
    @ViewById(id = R.id.preparingTopLL) private LinearLayout  preparingTopLL;
    @ViewById(id = R.id.preparingTopTV) private TextView      preparingTopTV;
    @ViewById(id = R.id.preparingLineTopV) private View       preparingLineTopV;

    /**
     * Null until bindData runs; every listener and tab handler reads it.
     */
    ShopHomePage shopData;
    /**
     * Rebuilt on each bindData, and it carries the scroll listener, so initScrollListener must run
     * after it is created.
     */
    private RefreshLoadMoreListener refreshHandler;
    /**
     * Created once and shared with ShopRefreshCallback, which sets it on the list again after a
     * reload.
     */
    DataListAdapter goodsAdapter;
    /**
     * Shares shopData.products with goodsAdapter and is reset to page 1 after each reload.
     */
    PagedLoadTask paging;

    public ShopView(Context context) {
        super(context);
        initViews();
    }

    public ShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Order matters: initHeader adds the header before initAdapter sets the adapter, which older
     * ListView versions require. All steps dereference injected views, so these must be bound when
     * the BaseView constructor returns.
     */
    private void initViews() {
        initPager();
        initHeader();
        initPagerClick();
        initPagerTouch();
        initAdapter();
    }

    /**
     * Draws one dot per entry of shopData.tabs; ShopPageSelectListener flips their checked flags.
     */
    ItemListController dotIndicator;
    private void initPager() {
        dotIndicator = new ItemListController(recyleDotLL);
        // Four dp, converted to pixels for the current screen.
        dotIndicator.setSpacing(DimenUtils.dpToPx(4.0F));
        // 同时配置RecyleViewPager的选中监听以更新dotIndicator的数据源
        adRVP.setOnPageSelectedListener(new ShopPageSelectListener(this));
    }

    private void initHeader() {
        // Measured while still in its layout, before it is moved into the list.
        DimenUtils.measureView(headerLL);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                                        AbsListView.LayoutParams.WRAP_CONTENT);
        // The header leaves its layout first, since a view can have only one parent.
        DimenUtils.removeFromParent(headerLL);
        // ListView rows use AbsListView.LayoutParams, so the old parent's params are replaced with
        // full width and wrap-content height.
        headerLL.setLayoutParams(params);
        // Passing false makes the header unselectable, so taps on it are not reported as list item
        // clicks.
        goodLV.addHeaderView(headerLL, null, false);
    }

    private void initPagerClick() {
        adRVP.setOnItemClickListener(new ShopAdItemClickListener(this));
    }

    boolean touching;// 优化轮播图和ortView滑动冲突
    private void initPagerTouch() {
        adRVP.setOnTouchListener(new ShopTouchListener(this));
    }

    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        // While a banner drag is in progress, every event goes straight to the pager and the list
        // never sees it, so a sideways swipe is not turned into list scrolling. Normal dispatch
        // resumes once ShopTouchListener clears the flag.
        return touching ? adRVP.dispatchTouchEvent(ev) : super.dispatchTouchEvent(ev);
    }

    private void initAdapter() {
        goodsAdapter = new DataListAdapter();
        goodLV.setAdapter(goodsAdapter);
    }

    @Override public void bindData(Object data) {
        shopData = (ShopHomePage) data;
        adRVP.setData(shopData.banners);
        // The tab models drive the dot row, so their count sets the number of dots.
        dotIndicator.setAdapter(new DataListAdapter(shopData.tabs));
        // 拼团图标显示逻辑
        updateGroupIcon();
        updateTabs();
        goodsAdapter.setData(shopData.products);
        goodsAdapter.notifyDataSetChanged();

        // Uses the same products list as goodsAdapter and the page's loader; the current page and
        // total are set right after so load-more knows how much remains.
        paging = new PagedLoadTask(shopData.products, 1, 20, shopData.createLoader());
        paging.setCurrentPage(1);
        paging.setTotalCount(shopData.category.getGoodsCount());

        HeaderConfigurator.configure(ptrFL);// 配置下拉刷新
        // A new handler is made per bind from the content frame, pull frame, list, adapter and
        // paging, plus an extra-large bar height from resources.
        refreshHandler = new RefreshLoadMoreListener(contentFL, ptrFL, goodLV, goodsAdapter, paging, getResources().getDimensionPixelSize(R.dimen.bar_height_extra_large));
        ptrFL.setPtrHandler(refreshHandler);
        // Must follow the handler's creation, because the scroll listener is attached to it.
        initScrollListener();
    }

    final void updateGroupIcon() {
        // A group count of 0 or below hides the icon.
        groupIV.setVisibility(shopData.category.getGroupCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets all eight tab views to the inactive color, then highlights both copies of the tab for
     * shopData.page: 0 selects preparing, 1 selects saling, and any other value leaves both
     * inactive.
     */
    private void updateTabs() {
        salingTV.setTextColor(Color.parseColor("#aaaaaa"));
        salingLineV.setVisibility(View.INVISIBLE);
        salingTopTV.setTextColor(Color.parseColor("#aaaaaa"));
        salingLineTopV.setVisibility(View.INVISIBLE);
        preparingTV.setTextColor(Color.parseColor("#aaaaaa"));
        preparingLineV.setVisibility(View.INVISIBLE);
        preparingTopTV.setTextColor(Color.parseColor("#aaaaaa"));
        preparingLineTopV.setVisibility(View.INVISIBLE);
        switch (shopData.page) {
            case 0:
                preparingTV.setTextColor(Color.parseColor("#333333"));
                preparingLineV.setVisibility(View.VISIBLE);
                preparingTopTV.setTextColor(Color.parseColor("#333333"));
                preparingLineTopV.setVisibility(View.VISIBLE);
                break;
            case 1:
                salingTV.setTextColor(Color.parseColor("#333333"));
                salingLineV.setVisibility(View.VISIBLE);
                salingTopTV.setTextColor(Color.parseColor("#333333"));
                salingLineTopV.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initScrollListener() {
        refreshHandler.setScrollListener(new ShopScrollListener(this));
    }

    // ******************************** 监听 ********************************
    @ViewClick(ids = { R.id.backIV })
    private void onBackClick(View view) {
        ActivityLauncher.getCurrentActivity().onBackPressed();
    }

    @ViewClick(ids = { R.id.icon_search, R.id.placeholderETV })
    private void onSearchClick(View view) {
        ActivityLauncher.startActivity(HotWordSearchActivity.class);
    }

    @ViewClick(ids = { R.id.groupIV })
    private void onGroupClick(View view) {
        Bundle bundle = new Bundle();
        // The address is the server base URL and the page path joined by a slash.
        bundle.putString("web_url", String.format("%s/%s", ServerUrls.baseUrl, "Assert/App/www/group/af_group_purchase.html"));
        ActivityLauncher.startActivity(WebActivity.class, -1, bundle);
    }

    @ViewClick(ids = { 2131494520 })
    private void onPlaceholderClick(View view) {

    }

    @ViewClick(ids = { R.id.miaosha, R.id.salingLL, R.id.salingTopLL, R.id.preparingLL, R.id.preparingTopLL })
    private void onTabClick(View view) {
        // The web-page case and both tab pairs all reach the reload below; for the web page,
        // shopData.page keeps its value.
        switch (view.getId()) {
            case R.id.miaosha:// 打开秒杀页面
                Bundle bundle = new Bundle();
                bundle.putString("web_url", String.format("%s/%s", ServerUrls.baseUrl, "Assert/App/www/group/limit_buy.html"));
                ActivityLauncher.startActivity(WebActivity.class, -1, bundle);
                break;
            case R.id.salingLL:
            case R.id.salingTopLL:
                shopData.page = 1;
                break;
            case R.id.preparingLL:
            case R.id.preparingTopLL:
                shopData.page = 0;
                break;
        }
        // ShopRefreshCallback applies the reload result, but updateTabs runs right away, so the
        // highlight changes before the new goods arrive.
        TaskManager.getDefaultExecutor().execute(new WorkTask(shopData.createLoadTask(),
                        (WorkTask.Callback) new DialogProcessView().setTimer(new ShopRefreshCallback(this))));
        updateTabs();
    }

    // 当View被attach到窗口内时，启动轮播图内部计时器
    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        adRVP.startLoop();
    }

    // 当View将被detach时，停止轮播图内部计时器
    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        adRVP.stopLoop();
    }
}
