/*
 * Shows one event, chosen by the pgs_id intent extra, as swipeable tab pages with a
 * status-dependent action bar underneath. onCreate builds the detail and dynamic pages and the
 * reward popup. The detail page later hands its record to onPgsLoaded, which stores it and picks
 * the share texts, the bottom bar, the title and any third page. Bar clicks go to
 * ActionClickListener, whose support, collect and status requests return JSON replies that update
 * the icons and the counts kept in pgsDetail. The reward popup keeps its price in amount, and
 * PriceClickListener checks it before payment starts.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolix.R;
import com.welrolix.ShareManager;
import com.welrolix.model2.User;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.adapter.FragmentListPagerAdapter;
import com.welrolix.ui.bean.PgsDetailBean;
import com.welrolix.ui.bean.PgsReportListItemBean;
import com.welrolix.ui.fragment.CommunityListFragment2;
import com.welrolix.ui.fragment.PgsDetailFragment;
import com.welrolix.ui.fragment.PgsListFragment3;
import com.welrolix.ui.model.RefreshEvent;
import com.welrolix.ui.view.CommunityItemView;
import com.welrolix.ui.view.SharePopupWindow;
import com.welrolix.util.ImageLoader;
import com.welrolix.util.LoginChecker;
import com.welrolix.util.ScreenUtils;
import com.welrolix.util.ServerUrls;
import com.welrolix.util.ToastUtil;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.ulfybus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PgsProcessDetailActivity extends BaseActivity implements PgsDetailFragment.OnPgsLoadedListener, CommunityItemView.ActionListener {

    /**
     * Three tab buttons that map to pager pages 0, 1 and 2 through onClick; report is hidden when
     * the event status is 10.
     */
    @Bind(R.id.detail)
    RadioButton detail;
    @Bind(R.id.dynamic)
    RadioButton dynamic;
    @Bind(R.id.report)
    RadioButton report;
    @Bind(R.id.title_rg)
    RadioGroup titleRg;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Container for the status-dependent bar that onPgsLoaded clears and refills.
     */
    @Bind(R.id.bottom_layout)
    LinearLayout bottomLayout;

    private FragmentListPagerAdapter pagerAdapter;
    PgsDetailFragment detailFragment;
    private CommunityListFragment2 dynamicFragment;
    private PgsReportListFragment summaryFragment;
    private PgsListFragment3 reportFragment;
    /**
     * Backing list of the pager adapter. It starts with the detail and dynamic pages, and a third
     * page is appended only when the event status is 15.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private int currentPage = 0;

    /**
     * Event id read from the pgs_id extra and passed to every page argument bundle and every
     * server request on this screen.
     */
    String pgsId;
    /**
     * Set by onPgsLoaded. The bar helpers and click handlers read and update it, so they work only
     * after a non-null record has arrived.
     */
    private PgsDetailBean pgsDetail;

    /**
     * User cached at creation; onPgsLoaded compares its id with the record's user and shop ids to
     * pick the confirmation bars.
     */
    User currentUser;

    private ImageView supportImage;
    private TextView supportNum;
    private ImageView collectImage;
    private View supportLayout;

    /**
     * Share texts filled in onPgsLoaded and sent when a share result comes back in
     * onActivityResult.
     */
    String shareTitle;
    String shareSubtitle;
    String shareUrl;
    String shareImageUrl;
    private Handler handler = new Handler();
    private View publishView;
    PopupWindow publishPopup;
    /**
     * When a refresh event is posted, asks the detail page to load its record again.
     */
    @Subscribe(mode = 0)
    public void onRefreshEvent(RefreshEvent event){
        detailFragment.onLoadNew();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pgs_process_detail);
        ButterKnife.bind(this);
        if (getActionBar() != null) {
            getActionBar().show();
        }
        pgsId = getIntent().getStringExtra("pgs_id");
        // Read once here, so a login change while the screen is open does not change which
        // confirmation bar is chosen.
        currentUser = EntityCache.getSerializable(User.class);

        detailFragment = new PgsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pgs_id", pgsId);//把这里传递需要的参数)
        // The detail and summary pages both get the same flag to hide their search, and the
        // dynamic page gets only the event id.
        bundle.putBoolean("is_gone_search", true);
        detailFragment.setArguments(bundle);

        dynamicFragment = new CommunityListFragment2();
        Bundle bundle1 = new Bundle();
        bundle1.putString("pgs_id", pgsId);
        dynamicFragment.setArguments(bundle1);

        // Summary list used as the third page when a finished event has any report count other
        // than exactly one.
        summaryFragment = new PgsReportListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("pgs_id", pgsId);
        bundle2.putBoolean("is_gone_search", true);

        summaryFragment.setArguments(bundle2);

        // Single-report web page; it gets its arguments only when the status 15 branch adds it.
        reportFragment = new PgsListFragment3();

        fragments.add(detailFragment);
        fragments.add(dynamicFragment);
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit of 2 keeps up to two pages on each side of the current one alive, so none of the
        // up to three pages is recreated when tabs are switched.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new PgsProcessDetailPageListener(this));

        // Built here once, so the reward popup and its views exist before any bottom bar can open
        // it.
        initDashangPopup();
    }

    private PopupWindow pricePopup;

    /**
     * Used only for a participant of a running event (status 10). The bar's publish button toggles
     * publishPopup and its right text opens scoring. The popup offers live posting and dynamic
     * posting, and it closes through cancel or a tap on its top area. Each call inflates a new
     * popup view and replaces publishPopup.
     */
    public void initPublishDynmicView(View view) {
        //初始化发布动态界面，并添加事件
        view.findViewById(R.id.publish_dynamic).setOnClickListener(new PgsPopupToggleListener(this));
        view.findViewById(R.id.bottom_layout_right_text).setOnClickListener(new PgsScoreClickListener(this));
        publishView = LayoutInflater.from(this).inflate(R.layout.bottom_publish_dynmic_popwindow, null);
        publishView.findViewById(R.id.publish_live).setOnClickListener(new PgsPostLessonLiveClickListener(this));
        publishView.findViewById(R.id.publish_dynamic).setOnClickListener(new PgsPublishDynamicClickListener(this));
        publishView.findViewById(R.id.cancel).setOnClickListener(new PgsPopupDismissListener(this));
        publishView.findViewById(R.id.topLayout).setOnClickListener(new PgsPopupDismissOnlyListener(this));
        publishPopup = new PopupWindow(this);
        publishPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        publishPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        publishPopup.setContentView(publishView);
        publishPopup.setOutsideTouchable(true);
        publishPopup.setFocusable(true);
        // An empty background drawable lets the popup receive outside touches, so a tap around it
        // can dismiss it.
        publishPopup.setBackgroundDrawable(new BitmapDrawable());
        publishPopup.setAnimationStyle(R.style.popwin_anim_style);
    }

    /**
     * Reward amount as typed or picked text; the dashang click validates it before it leaves this
     * screen.
     */
    String amount = "0.0";
    /**
     * Preset reward amounts. Index 0 is the default shown each time the popup opens, and a random
     * pick draws only from the first five.
     */
    List<String> priceOptions = new ArrayList<String>();
    private ImageView avatarImage;
    TextView priceText;
    private View customPriceLayout;
    private View roundPriceLayout;
    private TextView customPriceAction;
    private TextView roundPriceAction;
    EditText inputPrice;
    /**
     * True while the typed-price mode is shown and false in preset mode.
     */
    boolean isCustomPrice;

    /**
     * Builds the full-screen reward popup once, registers a PriceClickListener on each tappable
     * part and then asks the server for reward money data.
     */
    public void initDashangPopup() {
        View popView = LayoutInflater.from(this).inflate(R.layout.popwindow_dashang, null, false);
        // The outer container dismisses the popup. The content panel gets a listener with no
        // matching case, so taps on the panel itself are consumed and change nothing.
        popView.findViewById(R.id.container).setOnClickListener(new PriceClickListener());
        popView.findViewById(R.id.content).setOnClickListener(new PriceClickListener());
        avatarImage = (ImageView) popView.findViewById(R.id.avatar);
        priceText = (TextView) popView.findViewById(R.id.price);
        priceText.setOnClickListener(new PriceClickListener());
        customPriceLayout = popView.findViewById(R.id.custom_price_layout);

        customPriceLayout.setOnClickListener(new PriceClickListener());
        customPriceAction = (TextView) popView.findViewById(R.id.custom_price_action);
        roundPriceAction = (TextView) popView.findViewById(R.id.round_price_action);
        roundPriceAction.setOnClickListener(new PriceClickListener());
        customPriceAction.setOnClickListener(new PriceClickListener());
        inputPrice = (EditText) popView.findViewById(R.id.input_price);
        inputPrice.addTextChangedListener(new PgsPriceTextWatcher(this));
        roundPriceLayout = popView.findViewById(R.id.round_price_layout);
        roundPriceLayout.setOnClickListener(new PriceClickListener());
        popView.findViewById(R.id.dashang).setOnClickListener(new PriceClickListener());
        popView.findViewById(R.id.cancel).setOnClickListener(new PriceClickListener());
        pricePopup = new PopupWindow(this);
        pricePopup.setWidth(ScreenUtils.getScreenWidth());
        pricePopup.setHeight(ScreenUtils.getScreenHeight());
        pricePopup.setContentView(popView);
        pricePopup.setOutsideTouchable(true);
        pricePopup.setFocusable(true);
        pricePopup.setBackgroundDrawable(new BitmapDrawable());
        pricePopup.setAnimationStyle(R.style.popwin_anim_style);

        // The reply goes to a separate listener that holds this activity; the popup can already be
        // shown before that reply arrives.
        HttpHelper.getInstance().rewardMoney(new PgsProcessDetailLoadListener(this), new PgsProcessDetailErrorListener(this));
    }

    /**
     * Each tab button moves the pager to the page with the same position, so page order in
     * fragments must match the button order.
     */
    @OnClick({R.id.detail, R.id.dynamic, R.id.report})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail:
                //详情点击的时候，跳转到第一个页面
                viewPager.setCurrentItem(0);
                break;
            case R.id.dynamic:
                //动态点击的时候,跳转到第二个页面
                viewPager.setCurrentItem(1);
                break;
            case R.id.report:
                //跳转到第三个页面
                viewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Wires the collect button of a freshly inflated bar and shows the collected icon when is_keep
     * is 1. The collect reply handlers use the same icon mapping.
     */
    public void collectViewInit(View bottomLayout) {
        collectImage = (ImageView) bottomLayout.findViewById(R.id.collect_image);
        View collectLayout = bottomLayout.findViewById(R.id.collect_layout);
        collectLayout.setOnClickListener(new ActionClickListener());
        if (1 == pgsDetail.getIs_keep()) {
            collectImage.setImageResource(R.drawable.icon_anbo_collection_nor);
        } else {
            collectImage.setImageResource(R.drawable.icon_anbo_collection1_nor);
        }
    }

    /**
     * Wires the support button and shows the supported icon when is_support is 1. The count is
     * shown as plain text, so 12 becomes "12".
     */
    public void supportViewInit(View bottomLayout) {
        supportLayout = bottomLayout.findViewById(R.id.support_layout);
        supportLayout.setOnClickListener(new ActionClickListener());
        supportImage = (ImageView) bottomLayout.findViewById(R.id.support_image);
        if (1 == pgsDetail.getIs_support()) {
            supportImage.setImageResource(R.drawable.icon_lesson_zan1_nor);
        } else {
            supportImage.setImageResource(R.drawable.icon_lesson_zan_nor);
        }
        supportNum = (TextView) bottomLayout.findViewById(R.id.support_num);
        supportNum.setText(pgsDetail.getSupport_num() + "");
    }

    /**
     * Called by the detail page with the loaded record. A null record shows a not-found toast and
     * closes the screen. Otherwise the branches are tried in order: shop owner with status 20,
     * initiator with 20, either side with 35, then the public statuses 5, 40, 7, 10 and 15. Any
     * other status leaves the bar empty and the title unchanged.
     */
    @Override
    public void onPgsLoaded(final PgsDetailBean pgsDetail) {
        //获取加载的详情，将其保存到该界面中定义了的类中，然后根据具体的情况加载details的类对象
        this.pgsDetail = pgsDetail;
        if (pgsDetail == null) {
            ToastUtil.getInstance().showShort("见证不存在");
            finish();
        } else {
            // Clearing first means a repeated load replaces the previous bar instead of stacking
            // another one.
            bottomLayout.removeAllViews();
            // For a user who has entered, the title joins the cached user's email and the event
            // name; otherwise it is the name alone.
            shareTitle = (pgsDetail.getIs_enter() == 1 ? String.format("%s参加%s", EntityCache.getSerializable(User.class).getEmail(), pgsDetail.getName()) : pgsDetail.getName());
            // With start A, end B and address C, the subtitle is "A至B C". Any status outside 5, 7,
            // 10 and 15 keeps the subtitle from an earlier load, or null on the first load.
            if (pgsDetail.getPgs_status().equals("5") || pgsDetail.getPgs_status().equals("7")) {
                shareSubtitle = String.format("%s至%s %s", pgsDetail.getStart_time(), pgsDetail.getEnd_time(), pgsDetail.getAddress());
            } else if (pgsDetail.getPgs_status().equals("10")) {
                shareSubtitle = "活动进行中，快去围观见证直播，一起见证安全食品";
            } else if (pgsDetail.getPgs_status().equals("15")) {
                shareSubtitle = "快去围观见证报告，了解见证详情";
            }
            shareImageUrl = "http://upload.pgsapp.example/" + pgsDetail.getImage();
            // The event id in the query lets the web page open the same event, and share_user_id
            // is appended only when a cached user exists.
            shareUrl = ServerUrls.baseUrl + "/Assert/Weixin/www/pgs/pgsdetails.html?pgs_id=" + pgsDetail.getId();
            if (EntityCache.getSerializable(User.class) != null) {
                shareUrl += "&share_user_id=" + EntityCache.getSerializable(User.class).getUserId();
            }
            // Default share handler; the not-entered branches of statuses 5, 7, 10 and 15 replace
            // it with their own.
            setRightImageClickListener(new PgsProcessShareClickA(this));
            ImageLoader.loadPrefixedCircleImage(PgsProcessDetailActivity.this, pgsDetail.getHead_image(), avatarImage);

            //下面就是关于加载详情界面点击动态跳动等界面的设置操作，根据具体的报名状态，实现不同的操作
            //判断是否需要待确认条件,展示不同操作界面
            if (currentUser != null && currentUser.getUserId().equals(pgsDetail.getShop_user_id()) && "20".equals(pgsDetail.getPgs_status())) {
                //判断待确认界面
                View view = LayoutInflater.from(this).inflate(R.layout.bottom_layout_wait_ok_pgs_detail, null);
                // The shop owner of an event that awaits confirmation gets refuse, call and accept
                // buttons, all handled by ActionClickListener.
                bottomLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                view.findViewById(R.id.refuse).setOnClickListener(new ActionClickListener());
                view.findViewById(R.id.communicate).setOnClickListener(new ActionClickListener());
                view.findViewById(R.id.accept).setOnClickListener(new ActionClickListener());
                setTitle("待确认");
            } else if (currentUser != null && currentUser.getUserId().equals(pgsDetail.getUser_id()) && "20".equals(pgsDetail.getPgs_status())) {
                //发起者等待确认
                View view = LayoutInflater.from(this).inflate(R.layout.bottom_layout_pgs_detail, null);
                // The initiator who awaits confirmation sees only the right-hand status text, with
                // the support, collect and reward side hidden.
                View left_layout = view.findViewById(R.id.left_layout);
                TextView shangText = (TextView) view.findViewById(R.id.bottom_layout_right_text);
                shangText.setText("待确认");
                left_layout.setVisibility(View.GONE);
                bottomLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                setTitle("待确认");
            } else if (currentUser != null && (currentUser.getUserId().equals(pgsDetail.getUser_id()) || currentUser.getUserId().equals(pgsDetail.getShop_user_id())) && "35".equals(pgsDetail.getPgs_status())) {
                //被拒绝
                View view = LayoutInflater.from(this).inflate(R.layout.bottom_layout_pgs_detail, null);
                // A rejected event, seen by the initiator or the shop, gets the same reduced bar
                // with a rejected label.
                View left_layout = view.findViewById(R.id.left_layout);
                TextView shangText = (TextView) view.findViewById(R.id.bottom_layout_right_text);
                shangText.setText("已拒绝");
                left_layout.setVisibility(View.GONE);
                bottomLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                setTitle("已拒绝");

            }
            //判断是否需要动态界面
            else if ("5".equals(pgsDetail.getPgs_status())) {
                // Status 5 is open for entry, and the share icon appears in the title bar.
                setRightImage(R.drawable.icon_share_nor);
                if (pgsDetail.getIs_enter() == 1) {
                    //已参与
                    View view = LayoutInflater.from(this).inflate(R.layout.bottom_layout_pgs_detail, null);
                    View left_layout = view.findViewById(R.id.left_layout);
                    View shang_layout = view.findViewById(R.id.shang_layout);
                    shang_layout.setOnClickListener(new ActionClickListener());
                    // Both helpers read flags from pgsDetail, so they depend on the record having
                    // been stored at the top of this method.
                    supportViewInit(view);
                    collectViewInit(view);
                    TextView shangText = (TextView) view.findViewById(R.id.bottom_layout_right_text);
                    shangText.setText("已报名");

                    bottomLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    setTitle("已报名");

                } else {
                    //未参与
                    setRightImageClickListener(new PgsProcessShareClickB(this));
                    View view = LayoutInflater.from(this).inflate(R.layout.bottom_layout_pgs_detail, null);
                    View left_layout = view.findViewById(R.id.left_layout);
                    TextView shangText = (TextView) view.findViewById(R.id.bottom_layout_right_text);
                    View shang_layout = view.findViewById(R.id.shang_layout);
                    shang_layout.setOnClickListener(new ActionClickListener());
                    supportViewInit(view);
                    collectViewInit(view);
                    // The sign-up text is tinted, and its listener receives the record so it can
                    // act on this event.
                    shangText.setText("报名");
                    shangText.setBackgroundColor(Color.parseColor("#89d663"));
                    shangText.setOnClickListener(new PgsSignClickListener(this, pgsDetail));
                    bottomLayout.removeAllViews();
                    bottomLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    setTitle("报名中");

                }

            } else if ("40".equals(pgsDetail.getPgs_status())) {
                // A failed event (status 40) gets the reduced bar with only the failure label.
                View view = LayoutInflater.from(this).inflate(R.layout.bottom_layout_pgs_detail, null);
                View left_layout = view.findViewById(R.id.left_layout);
                TextView shangText = (TextView) view.findViewById(R.id.bottom_layout_right_text);
                shangText.setText("活动失败");
                left_layout.setVisibility(View.GONE);
                bottomLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                setTitle("活动失败");
            } else if ("7".equals(pgsDetail.getPgs_status())) {
                // Status 7 is closed for entry but not yet started. Entered users see a
                // not-started label and others see entry closed, and both keep support, collect
                // and reward.
                setRightImage(R.drawable.icon_share_nor);
                if (pgsDetail.getIs_enter() == 1) {
                    View view = LayoutInflater.from(this).inflate(R.layout.bottom_layout_pgs_detail, null);
                    View left_layout = view.findViewById(R.id.left_layout);
                    TextView shangText = (TextView) view.findViewById(R.id.bottom_layout_right_text);
                    View shang_layout = view.findViewById(R.id.shang_layout);
                    shang_layout.setOnClickListener(new ActionClickListener());

                    supportViewInit(view);
                    collectViewInit(view);
                    shangText.setText("活动未开始");
                    bottomLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    setTitle("等待开始");
                } else {
                    setRightImageClickListener(new PgsProcessShareClickC(this));
                    View view = LayoutInflater.from(this).inflate(R.layout.bottom_layout_pgs_detail, null);
                    View shang_layout = view.findViewById(R.id.shang_layout);
                    shang_layout.setOnClickListener(new ActionClickListener());
                    supportViewInit(view);
                    collectViewInit(view);
                    View left_layout = view.findViewById(R.id.left_layout);
                    TextView shangText = (TextView) view.findViewById(R.id.bottom_layout_right_text);
                    shangText.setText("报名已结束");
                    bottomLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    setTitle("等待开始");
                }
            } else if ("10".equals(pgsDetail.getPgs_status())) {
                setRightImage(R.drawable.icon_share_nor);
                // For a running event the tab strip is shown but the report tab is hidden, because
                // the list holds only the detail and dynamic pages.
                titleRg.setVisibility(View.VISIBLE);//设置动态界面显示
                report.setVisibility(View.GONE);//隐藏报告界面
                if (pgsDetail.getIs_enter() == 1) {
                    //如果为参与者
                    View view = LayoutInflater.from(this).inflate(R.layout.bottom_layout_pgs_start_signed_layout, null);
                    bottomLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    View shang_layout = view.findViewById(R.id.shang_layout);
                    shang_layout.setOnClickListener(new ActionClickListener());
                    supportViewInit(view);
                    initPublishDynmicView(view);
                    setTitle("进行中");
                } else {
                    setRightImageClickListener(new PgsProcessShareClickD(this));
                    View view = LayoutInflater.from(this).inflate(R.layout.bottom_layout_pgs_detail, null);
                    View left_layout = view.findViewById(R.id.left_layout);
                    TextView shangText = (TextView) view.findViewById(R.id.bottom_layout_right_text);
                    View shang_layout = view.findViewById(R.id.shang_layout);
                    shang_layout.setOnClickListener(new ActionClickListener());
                    supportViewInit(view);
                    collectViewInit(view);
                    shangText.setText("活动进行中");
                    bottomLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    setTitle("进行中");
                }
            } else if ("15".equals(pgsDetail.getPgs_status())) {
                setRightImage(R.drawable.icon_share_nor);
                titleRg.setVisibility(View.VISIBLE);
                // A finished event with exactly one report shows a web page built from the first
                // report item's pgs_id and type_id, and any other count uses the summary list. The
                // contains checks keep a repeated load from adding the page twice.
                if (pgsDetail.getReport_count() == 1) {
                    Bundle bundle = new Bundle();
                    PgsReportListItemBean pgsReportListItemBean = pgsDetail.getReport_list().get(0);
                    bundle.putString("web_url", ServerUrls.baseUrl + "/Assert/App/www/pgs/report.html?pgs_id=" + pgsReportListItemBean.getPgs_id() + "&type_id=" + pgsReportListItemBean.getType_id());

                    if (!fragments.contains(reportFragment)) {
                        reportFragment.setArguments(bundle);
                        fragments.add(reportFragment);
                    }
                } else {
                    if (!fragments.contains(summaryFragment)) {
                        fragments.add(summaryFragment);
                    }

                }
                // Tells the pager about the appended third page, so the report tab can reach index
                // 2.
                pagerAdapter.notifyDataSetChanged();
                if (pgsDetail.getIs_enter() == 1) {
                    View view = LayoutInflater.from(this).inflate(R.layout.bottom_layout_pgs_detail, null);
                    View left_layout = view.findViewById(R.id.left_layout);
                    TextView shangText = (TextView) view.findViewById(R.id.bottom_layout_right_text);
                    // Entered users get a tinted write-notes action that carries the record, and
                    // the collect button is hidden.
                    shangText.setOnClickListener(new PgsWriteResultClickListener(this, pgsDetail));
                    View shang_layout = view.findViewById(R.id.shang_layout);
                    shang_layout.setOnClickListener(new ActionClickListener());
                    supportViewInit(view);
                    collectViewInit(view);
                    shangText.setText("写笔记");
                    View collect = view.findViewById(R.id.collect_layout);
                    collect.setVisibility(View.GONE);
                    shangText.setBackgroundColor(Color.parseColor("#89d663"));
                    bottomLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    setTitle("已结束");
                } else {
                    // Non-participants of a finished event get the ended label with support,
                    // collect and reward still active.
                    setRightImageClickListener(new PgsProcessShareClickE(this));
                    View view = LayoutInflater.from(this).inflate(R.layout.bottom_layout_pgs_detail, null);
                    View left_layout = view.findViewById(R.id.left_layout);
                    TextView shangText = (TextView) view.findViewById(R.id.bottom_layout_right_text);
                    shangText.setText("活动已结束");
                    View shang_layout = view.findViewById(R.id.shang_layout);
                    shang_layout.setOnClickListener(new ActionClickListener());
                    supportViewInit(view);
                    collectViewInit(view);
                    bottomLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    setTitle("已结束");
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to ShareManager first, whatever its code, so that its own
        // share flows can complete.
        ShareManager.getInstance(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == SharePopupWindow.requestCode) {

                // Sends the share picked in the share popup. It points to the app link built from
                // pgsId and uses the texts prepared in onPgsLoaded.
                ShareManager.getInstance(this).share(data, "见证详情", "pgsapp://pgsDetail/" + pgsId, shareTitle, shareImageUrl, shareSubtitle);
            }
            // A successful result for code 1000 moves to the dynamic page, scrolls its list to the
            // top and reloads it.
            if (requestCode == 1000) {
                viewPager.setCurrentItem(1);
                dynamicFragment.getListView().setSelection(0);
                dynamicFragment.refresh();
            }
        }
    }

    @Override
    public void onAction(String headImg, String action, String momentId, String value, int position, String uid) {

    }



    /**
     * Shared failure handler for the support, collect and status requests. It only shows a
     * network-error toast and leaves icons, counts and flags unchanged.
     */
    class ErrorHandler implements ResponseCallbacks.ErrorListener {

        @Override
        public void onErrorResponse(NetworkError error) {
            ToastUtil.getInstance().showShort("网络错误");
        }
    }

    /**
     * Handles every tappable part of the reward popup. cancel and container dismiss it, and ids
     * with no case are consumed with no effect.
     */
    class PriceClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel:
                case R.id.container:
                    if (pricePopup != null) {
                        pricePopup.dismiss();
                    }
                    break;
                case R.id.dashang:
                    // A decimal amount is split at the point. It needs a non-empty whole part and
                    // one or two fraction digits, must not be zero and must not exceed 1000. So
                    // 1.5 passes, 0.00 fails as zero, 12.345 fails with three digits, "5." splits
                    // into one part and fails, and ".5" fails with an empty whole part.
                    if (amount.contains(".")) {
                        String[] strings = amount.split("\\.");
                        if (strings.length == 1 || strings.length == 0 || TextUtils.isEmpty(strings[0]) ||
                                (("0".equals(strings[0]) || "00".equals(strings[0])) && ("0".equals(strings[1]) || "00".equals(strings[1]))) ||
                                strings[1].length() > 2 || Double.parseDouble(amount) > 1000) {
                            // A rejected amount clears the input and resets amount to 0, so the
                            // next attempt starts empty.
                            ToastUtil.getInstance().showShort("金额输入错误");
                            inputPrice.setText("");
                            amount = "0";
                            return;
                        }
                    } else {
                        // Whole amounts must parse and lie between 1 and 1000. Empty text fails
                        // the parse and becomes 0, and 0 or anything above 1000, such as 1001, is
                        // rejected.
                        int parse;
                        try {
                            parse = Integer.parseInt(amount);
                        } catch (NumberFormatException e) {
                            // empty or non-numeric input counts as a wrong amount
                            parse = 0;
                        }
                        if (parse == 0 || parse > 1000) {
                            ToastUtil.getInstance().showShort("金额输入错误");
                            inputPrice.setText("");
                            amount = "0";
                            return;
                        }
                    }

                    // A valid amount opens the payment screen with the event id, a fixed reward
                    // type and the amount text under request code 500, and the popup then closes.
                    startActivityForResult(new Intent(PgsProcessDetailActivity.this, ShangActivity.class)
                            .putExtra("reward_id", pgsId)
                            .putExtra("reward_type", "2")
                            .putExtra("money", amount), 500);
                    pricePopup.dismiss();
                    break;
                case R.id.round_price_layout:
                    // Math.random() * 5 truncates to an index from 0 to 4. With three options, a
                    // draw of 4 fails the size check and keeps the current amount.
                    int index = (int) (Math.random() * 5);
                    if (priceOptions.size() > index) {
                        amount = priceOptions.get(index);
                    }
                    priceText.setText(amount);
                    break;
                case R.id.custom_price_action:
                    // Typed mode makes the field focusable and swaps which layout and switch
                    // action are visible. amount takes the field's current text, which may be
                    // empty.
                    inputPrice.setFocusable(true);
                    inputPrice.setFocusableInTouchMode(true);
                    inputPrice.requestFocus();

                    customPriceLayout.setVisibility(View.VISIBLE);
                    roundPriceAction.setVisibility(View.VISIBLE);
                    roundPriceLayout.setVisibility(View.GONE);
                    customPriceAction.setVisibility(View.GONE);
                    isCustomPrice = true;
                    amount = inputPrice.getText().toString();

                    break;
                case R.id.round_price_action:
                    // Back in preset mode, amount returns to the first preset when one exists and
                    // is shown again.
                    customPriceLayout.setVisibility(View.GONE);
                    roundPriceAction.setVisibility(View.GONE);
                    roundPriceLayout.setVisibility(View.VISIBLE);
                    customPriceAction.setVisibility(View.VISIBLE);
                    isCustomPrice = false;
                    if (priceOptions != null && priceOptions.size() > 0) {
                        amount = priceOptions.get(0);
                    }
                    priceText.setText(amount);
                    break;
            }
        }
    }

    /**
     * Handles the buttons of both bar layouts. Support and collect choose between add and delete
     * from the flag currently held in pgsDetail.
     */
    class ActionClickListener implements View.OnClickListener {
        final PgsProcessDetailActivity activity = PgsProcessDetailActivity.this;

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.shang_layout:
                    // Only a logged-in user gets the reward popup. An open popup is closed
                    // instead, and opening resets it to preset mode with an empty input and the
                    // first preset amount.
                    if (LoginChecker.ensureLoggedIn()) {
                        if (pricePopup != null) {
                            if (pricePopup.isShowing()) {
                                pricePopup.dismiss();
                            } else {
                                isCustomPrice = false;
                                customPriceLayout.setVisibility(View.GONE);

                                roundPriceAction.setVisibility(View.GONE);
                                roundPriceLayout.setVisibility(View.VISIBLE);
                                customPriceAction.setVisibility(View.VISIBLE);
                                inputPrice.setText("");
                                if (priceOptions != null && priceOptions.size() > 0) {
                                    amount = priceOptions.get(0);
                                }
                                priceText.setText(amount);
                                pricePopup.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
                            }
                        }
                    }
                    break;
                case R.id.support_layout:
                    // The request only carries pgsId; the icon, count and flag change later, when
                    // the reply listener sees the result.
                    if (pgsDetail.getIs_support() == 1) {
                        HttpHelper.getInstance().delPgsSupport(pgsId, new SupportCancelListener(), new ErrorHandler());
                    } else {
                        HttpHelper.getInstance().addPgsSupport(pgsId, new SupportListener(), new ErrorHandler());
                    }
                    break;
                case R.id.collect_layout:
                    if (pgsDetail.getIs_keep() == 1) {
                        HttpHelper.getInstance().delPgsKeep(pgsId, new CollectCancelListener(), new ErrorHandler());
                    } else {
                        HttpHelper.getInstance().addPgsKeep(pgsId, new CollectListener(), new ErrorHandler());
                    }
                    break;
                case R.id.refuse:
                    Bundle bundle = new Bundle();
                    // Refusal happens on a web page for this event, opened without the app's title
                    // bar.
                    bundle.putString("web_url", ServerUrls.baseUrl + "/Assert/App/www/pgs/pgs_refuse.html?pgs_id=" + pgsId);//把这里传递需要的参数)
                    bundle.putBoolean("is_show_titlebar", false);
                    ActivityLauncher.startActivity(WebActivity.class, -1, bundle);
                    break;
                case R.id.communicate:
                    //意图：想干什么事
                    //动作
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(String.format("tel:%s", pgsDetail.getMobile())));
                    //开启系统拨号器
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                case R.id.accept:
                    // The reply listener receives this click handler, whose activity field points
                    // to the enclosing screen.
                    HttpHelper.getInstance().editPgsStatus(pgsId, new PgsProcessDetailRefreshListener(this), new ErrorHandler());
                    break;
            }
        }
    }


    /**
     * Reply to removing support. Status "0" means success, so the count drops by one and the flag
     * clears. Any other status restores the supported icon and shows the server's value text.
     */
    class SupportCancelListener implements ResponseCallbacks.ResponseListener {

        @Override
        public void onResponse(Object response) {
            handleSupportCancel((JSONObject) response);
        }

        public void handleSupportCancel(JSONObject jsonObject) {
            if ("0".equals(jsonObject.optString("status"))) {
                supportImage.setImageResource(R.drawable.icon_lesson_zan_nor);
                pgsDetail.setSupport_num(pgsDetail.getSupport_num() - 1);
                supportNum.setText(pgsDetail.getSupport_num() + "");
                pgsDetail.setIs_support(0);
            } else {
                supportImage.setImageResource(R.drawable.icon_lesson_zan1_nor);
                ToastUtil.getInstance().showShort(jsonObject.optString("value"));
            }
        }
    }

    /**
     * Reply to adding support. Status "0" raises the count by one and sets the flag, for example
     * 12 becomes 13. Any other status restores the unsupported icon and shows the server's value
     * text.
     */
    class SupportListener implements ResponseCallbacks.ResponseListener {

        @Override
        public void onResponse(Object response) {
            handleSupportResult((JSONObject) response);
        }

        public void handleSupportResult(JSONObject jsonObject) {
            if ("0".equals(jsonObject.optString("status"))) {
                ToastUtil.getInstance().showShort("点赞成功");
                supportImage.setImageResource(R.drawable.icon_lesson_zan1_nor);
                pgsDetail.setSupport_num(pgsDetail.getSupport_num() + 1);
                supportNum.setText(pgsDetail.getSupport_num() + "");
                pgsDetail.setIs_support(1);
            } else {
                supportImage.setImageResource(R.drawable.icon_lesson_zan_nor);
                ToastUtil.getInstance().showShort(jsonObject.optString("value"));
            }
        }
    }

    /**
     * Reply to removing a collect. On status "0" the uncollected icon returns and both the keep
     * count and the flag drop. Otherwise the collected icon is restored and the server's value
     * text is shown.
     */
    class CollectCancelListener implements ResponseCallbacks.ResponseListener {

        @Override
        public void onResponse(Object response) {
            handleCollectCancelResult((JSONObject) response);
        }

        public void handleCollectCancelResult(JSONObject jsonObject) {
            if ("0".equals(jsonObject.optString("status"))) {
                collectImage.setImageResource(R.drawable.icon_anbo_collection1_nor);
                pgsDetail.setKeep_num(pgsDetail.getKeep_num() - 1);
                pgsDetail.setIs_keep(0);
            } else {
                collectImage.setImageResource(R.drawable.icon_anbo_collection_nor);
                ToastUtil.getInstance().showShort(jsonObject.optString("value"));
            }
        }
    }

    /**
     * Reply to adding a collect. On status "0" the collected icon appears, the keep count rises by
     * one and the flag is set. Otherwise the uncollected icon is restored with the server's
     * message.
     */
    class CollectListener implements ResponseCallbacks.ResponseListener {

        @Override
        public void onResponse(Object response) {
            handleCollectResult((JSONObject) response);
        }

        public void handleCollectResult(JSONObject jsonObject) {
            if ("0".equals(jsonObject.optString("status"))) {
                ToastUtil.getInstance().showShort("收藏成功");
                collectImage.setImageResource(R.drawable.icon_anbo_collection_nor);
                pgsDetail.setKeep_num(pgsDetail.getKeep_num() + 1);
                pgsDetail.setIs_keep(1);
            } else {
                collectImage.setImageResource(R.drawable.icon_anbo_collection1_nor);
                ToastUtil.getInstance().showShort(jsonObject.optString("value"));
            }
        }
    }
}
