/*
 * Renders a user's profile page as one pull-to-refresh list: the profile header (name, role tags,
 * follow counts, introduction, photos) is the list's header row, and the rows below switch between
 * dynamics, goods, shops and farm-record tabs. bindData must run first, because it stores the
 * UserProfilePage that nearly every method reads, fills each header section and builds the paged
 * data source. A tab click restyles both the in-list tab row and its floating copy through
 * TabState, then runs a WorkTask on the default executor whose process view is handed a task
 * object along with the tab shown before the click. Results from launched activities and edit
 * events arrive on the default EventBus, which the view is registered with only while attached to
 * a window.
 */
package com.welrolix.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ShareManager;
import com.welrolix.model2.User;
import com.welrolix.model.BadgeItem;
import com.welrolix.model.ContentItem;
import com.welrolix.model.OptionRow;
import com.welrolix.model.PreviewRow;
import com.welrolix.model.RowList;
import com.welrolix.page.UserProfilePage;
import com.welrolix.ui.activity.AnBoDetailActivity;
import com.welrolix.ui.activity.BaseActivity;
import com.welrolix.ui.activity.EditIntroduceActivity;
import com.welrolix.ui.activity.EditMyInfoActivity;
import com.welrolix.ui.activity.MyScanActivity;
import com.welrolix.ui.activity.RecordDetailActivity;
import com.welrolix.ui.activity.ResultDetailActivity;
import com.welrolix.ui.activity.ShopDetailsActivity;
import com.welrolix.ui.activity.UserPhotosActivity;
import com.welrolix.ui.activity.WebActivity;
import com.welrolix.ui.event.RefreshUserInfoEvent;
import com.welrolix.util.LoginChecker;
import com.welrolix.util.ServerUrls;
import com.hyphenate.chatui.ui.ChatActivity;
import com.hyphenate.chatui.ui.FriendInfoActivity;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.zalravio.loadmore.HeaderConfigurator;
import com.zalravio.loadmore.RefreshLoadMoreListener;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.DataListAdapter;
import com.solravia.android.extends_ui.controls.ItemListController;
import com.solravia.android.extends_ui.dialog.Dialogs;
import com.solravia.android.extends_ui.filter.CircleFilter;
import com.solravia.android.extends_ui.loader.FilterTransformation;
import com.solravia.android.extends_ui.loader.ImageLoaderProxy;
import com.solravia.android.extends_ui.list.GoodsListHelper;
import com.solravia.android.extends_ui.list.ItemListAdapter;
import com.solravia.android.extends_ui.list.ItemListHelper;
import com.solravia.android.extends_ui.helper.FlexLineLimiter;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.PagedLoadTask;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.android.loader.ui.PtrContentController;
import com.solravia.android.loader.ui.StatefulView;
import com.solravia.android.loader.ui.ToastProcessView;
import com.solravia.android.ulfybus.EventBus;
import com.solravia.android.ulfybus.Subscribe;
import com.solravia.core.executor.TaskManager;
import com.solravia.core.util.NumberFormatter;

/**
 * 个人主页
 */
@Layout(id = R.layout.view_user_info)
public class UserInfoView extends BaseView {
    /**
     * Request codes passed to ActivityLauncher. Results come back as
     * BaseActivity.ReceiveDataEvent, and onActivityResultEvent branches on them.
     * onActivityResultEvent has no branch for REQUEST_EDIT_INFO; profile edits arrive instead as
     * EditMyInfoActivity.EditFinishedEvent.
     */
    public static final int REQUEST_EDIT_INFO = 100;
    public static final int REQUEST_EDIT_INTRODUCE = 101;
    public static final int REQUEST_USER_PHOTOS = 102;
    public static final int REQUEST_GOODS_CHANGED = 103;

    // 业务相关
    UserProfilePage userData;

    // 列表相关
    PagedLoadTask dataSource;
    /**
     * Renders rows through whichever list helper is set on it. The constructor and loadData both
     * set itemListHelper.
     */
    ItemListAdapter listAdapter;
    /**
     * setupList gives both helpers the same userData.feedItems list, and initView gives them the
     * same empty view, so both helpers read one list.
     */
    GoodsListHelper goodsListHelper;
    ItemListHelper itemListHelper;
    /**
     * Replaced with a new controller on every setupList call.
     */
    private PtrContentController ptrRefresher;

    // 状态相关
    TabState tabState = new TabState();
    /**
     * -1 means not yet measured. updateTopBarVisibility stores the first on-screen Y it reads for
     * the background picture and for the floating title bar, and afterwards never changes either
     * value.
     */
    private int initialHeaderY = -1;
    private int initialTitleY = -1;
    /**
     * These hold the last non-zero on-screen Y readings. A reading of 0 is skipped, so the
     * previous value stays in use.
     */
    private int currentHeaderY = 0;
    private int currentTitleY = 0;
    private int currentTabY = 0;

    // 列表容器
    @ViewById(id = R.id.contentFL)
    private FrameLayout contentFrame;
    @ViewById(id = R.id.ptrFL)
    private PtrFrameLayout ptrFrame;
    @ViewById(id = R.id.dataLV)
    private ListView dataList;
    @ViewById(id = R.id.emptyLL)
    private LinearLayout emptyLayout;
    @ViewById(id = R.id.emptyTV)
    private TextView emptyText;

    // 上部Header区域
    @ViewById(id = R.id.topContainerLL)
    private LinearLayout topContainer;
    /**
     * The floating title bar. Its back, share and chat buttons are bound to the same click
     * handlers as their copies inside the header.
     */
    @ViewById(id = R.id.titleTopLevitateLL)
    private LinearLayout titleTopLayout;
    @ViewById(id = R.id.backTopLevitateIV)
    private ImageView backTopImage;
    @ViewById(id = R.id.userNameTopTV)
    private TextView userNameTopText;
    @ViewById(id = R.id.shareTopLevitateIV)
    private ImageView shareTopImage;
    @ViewById(id = R.id.chatTopLevitateIV)
    private ImageView chatTopImage;
    /**
     * The floating copy of the tab row. Each view in it has a twin in bottomListSwitchContainer,
     * and TabState styles every twin pair in the same call.
     */
    @ViewById(id = R.id.topBottomListSwitchContainerLL)
    private LinearLayout topBottomListSwitchContainer;
    @ViewById(id = R.id.dynamicTopLL)
    private LinearLayout dynamicTopLayout;
    @ViewById(id = R.id.dynamicTopTV)
    private TextView dynamicTopText;
    @ViewById(id = R.id.dynamicTopLineV)
    private View dynamicTopLine;
    @ViewById(id = R.id.shopTopLL)
    private LinearLayout shopTopLayout;
    @ViewById(id = R.id.shopTopTV)
    private TextView shopTopText;
    @ViewById(id = R.id.shopTopLineV)
    private View shopTopLine;
    @ViewById(id = R.id.farmRecordTopLL)
    private LinearLayout farmRecordTopLayout;
    @ViewById(id = R.id.farmRecordTopTV)
    private TextView farmRecordTopText;
    @ViewById(id = R.id.farmRecordTopLineV)
    private View farmRecordTopLine;
    @ViewById(id = R.id.shopProducerConsumerTopLL)
    private LinearLayout shopProducerConsumerTopLayout;
    @ViewById(id = R.id.shopProducerTopTV)
    private TextView shopProducerTopText;
    @ViewById(id = R.id.shopConsumerTopTV)
    private TextView shopConsumerTopText;
    @ViewById(id = R.id.managerShopTopLL)
    private LinearLayout managerShopTopLayout;

    // 列表头
    @ViewById(id = R.id.headerLL)
    private LinearLayout headerLayout;
    /**
     * updateTopBarVisibility uses this picture's screen Y and height to decide when the floating
     * top container appears.
     */
    @ViewById(id = R.id.backgroundPictureIV)
    private ImageView backgroundPicture;
    @ViewById(id = R.id.userNameTV)
    private TextView userNameText;
    @ViewById(id = R.id.userRoleLL)
    private LinearLayout userRoleLayout;
    @ViewById(id = R.id.payAttentionLL)
    private LinearLayout payAttentionLayout;
    @ViewById(id = R.id.payAttentionNumberTV)
    private TextView payAttentionNumberText;
    @ViewById(id = R.id.payAttentionTV)
    private TextView payAttentionText;
    @ViewById(id = R.id.fancyLL)
    private LinearLayout fancyLayout;
    @ViewById(id = R.id.fancyNumberTV)
    private TextView fancyNumberText;
    @ViewById(id = R.id.fancyTV)
    private TextView fancyText;
    /**
     * On one's own page this acts as the edit-profile button; on anyone else's page it is the
     * follow toggle (see updateHeader and onAttentionClick).
     */
    @ViewById(id = R.id.clickPayAttentionTV)
    private TextView clickPayAttentionText;
    @ViewById(id = R.id.titleLevitateLL)
    private LinearLayout titleLayout;
    @ViewById(id = R.id.backLevitateIV)
    private ImageView backImage;
    @ViewById(id = R.id.shareLevitateIV)
    private ImageView shareImage;
    @ViewById(id = R.id.chatLevitateIV)
    private ImageView chatImage;
    @ViewById(id = R.id.userImageIV)
    private ImageView userImage;
    @ViewById(id = R.id.userDetailsContainerLL)
    private LinearLayout userDetailsContainer;
    @ViewById(id = R.id.userDetailsLL)
    private LinearLayout userDetailsLayout;
    @ViewById(id = R.id.userDetailsTV)
    private TextView userDetailsText;
    @ViewById(id = R.id.userDetailsEmptyTV)
    private TextView userDetailsEmptyText;
    @ViewById(id = R.id.userPhotosContainerLL)
    private LinearLayout userPhotosContainer;
    @ViewById(id = R.id.morePhotosTV)
    private TextView morePhotosText;
    @ViewById(id = R.id.userPhotoLL)
    private LinearLayout userPhotoLayout;
    @ViewById(id = R.id.userPhotoEmptyLL)
    private LinearLayout userPhotoEmptyLayout;
    @ViewById(id = R.id.bottomListSwitchContainerLL)
    private LinearLayout bottomListSwitchContainer;
    @ViewById(id = R.id.dynamicLL)
    private LinearLayout dynamicLayout;
    @ViewById(id = R.id.dynamicTV)
    private TextView dynamicText;
    @ViewById(id = R.id.dynamicLineV)
    private View dynamicLine;
    @ViewById(id = R.id.shopLL)
    private LinearLayout shopLayout;
    @ViewById(id = R.id.shopTV)
    private TextView shopText;
    @ViewById(id = R.id.shopLineV)
    private View shopLine;
    @ViewById(id = R.id.farmRecordLL)
    private LinearLayout farmRecordLayout;
    @ViewById(id = R.id.farmRecordTV)
    private TextView farmRecordText;
    @ViewById(id = R.id.farmRecordLineV)
    private View farmRecordLine;
    @ViewById(id = R.id.shopProducerConsumerLL)
    private LinearLayout shopProducerConsumerLayout;
    @ViewById(id = R.id.shopProducerTV)
    private TextView shopProducerText;
    @ViewById(id = R.id.shopConsumerTV)
    private TextView shopConsumerText;
    @ViewById(id = R.id.managerShopLL)
    private LinearLayout managerShopLayout;
    /**
     * Tapping this row toggles introExpander between the limited and the full introduction.
     */
    @ViewById(id = R.id.extendsLL)
    LinearLayout extendsLayout;
    @ViewById(id = R.id.extendsTV)
    TextView extendsText;
    @ViewById(id = R.id.extendsIV)
    ImageView extendsImage;
    // 用户角色及用户照片列表辅助类
    private ItemListController roleTags; // 显示用户角色
    /**
     * Built in initView with a limit of 4 lines on userDetailsText. refresh has to follow every
     * text change so that the limit is measured against the new text.
     */
    private FlexLineLimiter introExpander; // 介绍展开收起辅助类
    private ItemListController userPhotosHelper; // 显示用户照片

    public UserInfoView(Context context) {
        super(context);
        initView(context);
    }

    public UserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Wires up the helpers that do not depend on profile data. The role tags are spaced 5dp apart
     * and open ExpandableItemClickListener on click. The header layout is moved into the ListView
     * as its header row. The adapter then starts on itemListHelper with the item click and
     * long-click listeners attached.
     */
    private void initView(Context context) {
        roleTags = new ItemListController(userRoleLayout);
        roleTags.setSpacing(DimenUtils.dpToPx(5.0F));
        roleTags.setOnItemClickListener(new ExpandableItemClickListener(this));
        introExpander = new FlexLineLimiter(userDetailsText, 4, new ExpandCollapseListener(this));
        userPhotosHelper = new ItemListController(userPhotoLayout);
        userPhotosHelper.setSpacing(DimenUtils.dpToPx(5.0F));
        DimenUtils.resizeToScreen(headerLayout);
        // A view can have only one parent, so the header is detached from its inflated parent
        // before it is added to the list.
        DimenUtils.removeFromParent(headerLayout);
        // ListView lays out its children with AbsListView.LayoutParams, so the header's params are
        // replaced: full width, height wrapping its content.
        headerLayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With null data and isSelectable false, the header is not a selectable list item. List
        // positions therefore still count the header, but it takes no selection.
        dataList.addHeaderView(headerLayout, null, false);
        goodsListHelper = new GoodsListHelper();
        itemListHelper = new ItemListHelper();
        // Both helpers share this one empty view. TabState.setTab changes emptyText to match the
        // active tab.
        goodsListHelper.setEmptyView(emptyLayout);
        itemListHelper.setEmptyView(emptyLayout);
        listAdapter = new ItemListAdapter(itemListHelper);
        dataList.setAdapter(listAdapter);
        // Both listeners are attached through the helper, not directly on the ListView. onTabClick
        // later swaps the click listener on whichever helper the chosen tab uses.
        itemListHelper.setOnItemClickListener(dataList, new ItemClickListener());
        itemListHelper.setOnItemLongClickListener(dataList, new ItemLongClickListener());
    }

    /**
     * Picks a page from the badge's type.getCount() value. A selected badge opens what.html with a
     * type parameter (2→1, 3→2, 4→3, 6→5, 7→4). Otherwise a per-type detail page with user_id
     * opens. For example, count 3 unselected gives
     * "<baseUrl>/Assert/App/www/pgs/user_psg.html?user_id=<userId>". For any other count, url
     * stays null, and WebActivity is still started with that null value.
     */
    void openUserWebPage(BadgeItem selectedBadge) {
        String url = null;
        switch (selectedBadge.type.getCount()) {
            case 2:
                url = String.format("%s/%s?%s", ServerUrls.baseUrl, selectedBadge.isSelected() ? "Assert/App/www/user/what.html" : "Assert/App/www/user/producer_detail.html", selectedBadge.isSelected() ? String.format("type=%d", 1) : String.format("user_id=%s", userData.userId));
                break;
            case 3:
                url = String.format("%s/%s?%s", ServerUrls.baseUrl, selectedBadge.isSelected() ? "Assert/App/www/user/what.html" : "Assert/App/www/pgs/user_psg.html", selectedBadge.isSelected() ? String.format("type=%d", 2) : String.format("user_id=%s", userData.userId));
                break;
            case 4:
                url = String.format("%s/%s?%s", ServerUrls.baseUrl, selectedBadge.isSelected() ? "Assert/App/www/user/what.html" : "Assert/App/www/user/expert_detail.html", selectedBadge.isSelected() ? String.format("type=%d", 3) : String.format("user_id=%s", userData.userId));
                break;
            case 6:
                url = String.format("%s/%s?%s", ServerUrls.baseUrl, selectedBadge.isSelected() ? "Assert/App/www/user/what.html" : "Assert/App/www/user/user_daren.html", selectedBadge.isSelected() ? String.format("type=%d", 5) : String.format("user_id=%s", userData.userId));
                break;
            case 7:
                url = String.format("%s/%s?%s", ServerUrls.baseUrl, selectedBadge.isSelected() ? "Assert/App/www/user/what.html" : "Assert/App/www/user/user_dashi.html", selectedBadge.isSelected() ? String.format("type=%d", 4) : String.format("user_id=%s", userData.userId));
                break;
        }
        // The title bar is shown exactly when the badge is selected, which is the case that leads
        // to what.html.
        boolean isShowTitlebar = selectedBadge.isSelected();
        Bundle bundle = new Bundle();
        bundle.putString("web_url", url);
        bundle.putBoolean("is_show_titlebar", isShowTitlebar);
        ActivityLauncher.startActivity(WebActivity.class, -1, bundle);
    }

    /**
     * Reached only from ItemLongClickListener, for an on-sale ContentItem on one's own page.
     * GoodsDownloadListener receives the item so it can act once the alert is confirmed.
     */
    private void confirmOffShelf(ContentItem contentItem) {
        Dialogs.showAlert("商品下架", "确定要下架吗?", new GoodsDownloadListener(this, contentItem));
    }

    @Override
    public void bindData(Object data) {
        // The argument has to be a UserProfilePage, or the cast throws. Every later method
        // dereferences userData, including TabState.setTab, so nothing else can run usefully
        // before this.
        userData = (UserProfilePage) data;
        updateHeader();
        updateUserDetails();
        updatePhotos();
        // Builds the list source and opens tab 1, TabState.TAB_DYNAMIC.
        setupList(1);
    }

    /**
     * 更新头部信息
     */
    final void updateHeader() {
        // The same profile.getEmail() value fills the header name and the floating bar title.
        userNameTopText.setText(userData.profile.getEmail());
        // On one's own page, the chat buttons show QR icons, which matches onChatClick opening
        // MyScanActivity; on other pages they show message icons.
        chatImage.setImageResource(userData.isCurrentUser() ? R.drawable.icon_qr_coda_nor : R.drawable.icon_message1_nor);
        chatTopImage.setImageResource(userData.isCurrentUser() ? R.drawable.icon_qr_coda1_nor : R.drawable.icon_message_nor);
        userNameText.setText(userData.profile.getEmail());
        // The role tags are rebuilt from userData.shortcutItems with a new adapter on each call.
        roleTags.setAdapter(new DataListAdapter(userData.shortcutItems));
        payAttentionNumberText.setText(String.format("%d", userData.profile.getAttentionCount()));
        fancyNumberText.setText(String.format("%d", userData.profile.getFollowerCount()));
        if (userData.isCurrentUser()) {
            clickPayAttentionText.setBackgroundResource(R.drawable.shape_user_info_button_true);
            clickPayAttentionText.setText("编辑资料");
        } else {
            // Other users' pages show the follow state and follower count taken directly from the
            // profile.
            updateFollowButton(userData.profile.getFollowerCount(), userData.profile.isFollowed());
        }

        // The avatar URL is a fixed prefix joined to profile.getProvince(). The picture is drawn
        // through a circle filter, and the default circle avatar is used as the placeholder.
        ImageLoaderProxy.getInstance().display("http://upload.media.example/" + userData.profile.getProvince(), R.drawable.icon_detalult_circle_avatar, userImage, new FilterTransformation(new CircleFilter()));
    }

    /**
     * Sets only the displayed follower count and the button's style and text. userData.profile
     * itself is left unchanged here.
     */
    final void updateFollowButton(int fansNum, boolean hasAttention) {
        fancyNumberText.setText(String.format("%d", fansNum));
        clickPayAttentionText.setBackgroundResource(hasAttention ? R.drawable.shape_user_info_button_false : R.drawable.shape_user_info_button_true);
        clickPayAttentionText.setText(hasAttention ? "已关注" : "+关注");
    }

    @ViewClick(ids = R.id.topContainerLL)
    private void onBlankClick(View v) {
        // 只消费点击事件，不做处理
    }

    @ViewClick(ids = {R.id.backLevitateIV, R.id.backTopLevitateIV})
    private void back(View v) {
        ActivityLauncher.finishActivity();
    }

    @ViewClick(ids = {R.id.shareLevitateIV, R.id.shareTopLevitateIV})
    private void onShareClick(View v) {
        // Uses the current activity from ActivityLauncher because the share channels and popup
        // take an Activity.
        Activity mActivity = ActivityLauncher.getCurrentActivity();
        String title = String.format("【%s】的个人主页", userData.profile.getEmail());
        String imgUrl = "http://upload.media.example/" + userData.profile.getProvince();
        String url = String.format("%s/%s?user_id=%s", ServerUrls.baseUrl, "Assert/Weixin/www/user/user_home.html", userData.userId);
        // When a logged-in User is cached, their id is appended as share_user_id. For example,
        // user_id=42 shared by user 7 ends with "?user_id=42&share_user_id=7".
        if (EntityCache.get(User.class) != null) {
            url = url + "&share_user_id=" + EntityCache.get(User.class).getUserId();
        }
        ShareManager.getInstance(mActivity).shareToWeixin(mActivity, title, "我入驻了示例平台，欢迎大家一起来交流", imgUrl, url);
        ShareManager.getInstance(mActivity).shareToWeixinCircle(mActivity, title, imgUrl, url);
        ShareManager.getInstance(mActivity).shareToQq(mActivity, title, "我入驻了示例平台，欢迎大家一起来交流", imgUrl, url);
        ShareManager.getInstance(mActivity).shareToQzone(mActivity, title, "我入驻了示例平台，欢迎大家一起来交流", imgUrl, url);
        // This channel takes no separate link argument, so the link is appended to the text.
        ShareManager.getInstance(mActivity).shareToSina(mActivity, title + "，查看详情：" + url, imgUrl);
        // The share info is registered before showPopup. Every channel above is prepared first,
        // and the popup lets the user choose among them.
        ShareManager.getInstance(mActivity).setShareInfo(15, userData.userId);
        ShareManager.getInstance(mActivity).showPopup(mActivity, url);
    }

    @ViewClick(ids = {R.id.chatLevitateIV, R.id.chatTopLevitateIV})
    private void onChatClick(View v) {
        // Nothing happens unless ensureLoggedIn() returns true. For one's own profile this opens the
        // scanner; otherwise it opens chat for friends and the friend info page for everyone else.
        if (LoginChecker.ensureLoggedIn()) {
            if (userData.isCurrentUser()) {
                ActivityLauncher.startActivity(MyScanActivity.class);
            } else {
                if (userData.profile.isFriend()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", userData.userId);
                    ActivityLauncher.startActivity(ChatActivity.class, -1, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", userData.userId);
                    ActivityLauncher.startActivity(FriendInfoActivity.class, -1, bundle);
                }
            }
        }
    }

    @ViewClick(ids = R.id.clickPayAttentionTV)
    private void onAttentionClick(View v) {
        if (LoginChecker.ensureLoggedIn()) {
            if (userData.isCurrentUser()) {
                ActivityLauncher.startActivity(EditMyInfoActivity.class, REQUEST_EDIT_INFO, null);
            } else {
                // An optimistic toggle computed from the profile's current state. For example, 10
                // followers while not followed becomes 11 shown and "已关注". The same profile
                // already followed becomes 9 and "+关注".
                int fansNum = userData.profile.getFollowerCount() + (userData.profile.isFollowed() ? -1 : 1);
                boolean hasAttention = !userData.profile.isFollowed();
                // The button changes before the server call. The server call uses
                // createOperateAction, and its toast process view is then given ReloadStatsTask.
                updateFollowButton(fansNum, hasAttention);
                // 更新服务器
                TaskManager.getDefaultExecutor().execute(new WorkTask(userData.createOperateAction(), (WorkTask.Callback) new ToastProcessView().setTimer(new ReloadStatsTask(this))));
            }
        }
    }

    /**
     * 更新用户简介
     */
    final void updateUserDetails() {
        // An introduction counts as present when NumberFormatter.isEmpty reports the about text as
        // non-empty.
        boolean hasIntroduction = !NumberFormatter.isEmpty(userData.profile.getAbout());
        // With an introduction, the text is shown and the empty hint is hidden. Without one, the
        // owner sees the container holding the tappable empty hint, and other visitors see no
        // container at all.
        userDetailsContainer.setVisibility(hasIntroduction || userData.isCurrentUser() ? View.VISIBLE : View.GONE);
        userDetailsLayout.setVisibility(hasIntroduction ? View.VISIBLE : View.GONE);
        userDetailsEmptyText.setVisibility(hasIntroduction ? View.GONE : View.VISIBLE);
        userDetailsText.setText(userData.profile.getAbout());
        // Must come after setText so the 4-line limit and the expand toggle reflect the new text.
        introExpander.refresh();
    }

    @ViewClick(ids = R.id.extendsLL)
    private void onIntroToggleClick(View v) {
        introExpander.toggle();
    }

    @ViewClick(ids = R.id.userDetailsEmptyTV)
    private void onEditIntroClick(View v) {
        // The current about text is handed to the editor. The edited value comes back as a
        // ReceiveDataEvent with REQUEST_EDIT_INTRODUCE.
        Bundle bundle = new Bundle();
        bundle.putString("introduce", userData.profile.getAbout());
        ActivityLauncher.startActivity(EditIntroduceActivity.class, REQUEST_EDIT_INTRODUCE, bundle);
    }

    /**
     * 更新照片
     */
    final void updatePhotos() {
        // userData.bannerItems has to be non-null here. Its size alone decides between the photo
        // strip and the empty placeholder.
        boolean hasPhotos = userData.bannerItems.size() > 0;
        // This follows the same rule as the introduction: the owner always sees the section, and
        // other visitors see it only when photos exist.
        userPhotosContainer.setVisibility(hasPhotos || userData.isCurrentUser() ? View.VISIBLE : View.GONE);
        userPhotoEmptyLayout.setVisibility(hasPhotos ? View.GONE : View.VISIBLE);
        userPhotoLayout.setVisibility(hasPhotos ? View.VISIBLE : View.GONE);
        userPhotosHelper.setAdapter(new DataListAdapter(userData.bannerItems));
    }

    @ViewClick(ids = R.id.userPhotosContainerLL)
    private void onUserPhotosClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userData.userId);
        // The result comes back as REQUEST_USER_PHOTOS, which onActivityResultEvent deliberately
        // ignores. Photo edits are picked up through PhotosChangedEvent instead.
        ActivityLauncher.startActivity(UserPhotosActivity.class, REQUEST_USER_PHOTOS, bundle);
    }

    /**
     * 创建列表数据源并加载指定页签
     */
    private void setupList(int tab) {
        // 创建数据源
        dataSource = new PagedLoadTask(userData.feedItems, 1, 20, userData.createRecommendPager());
        // 上下拉刷新UI
        HeaderConfigurator.configure(ptrFrame);
        // The handler drives pull-down refresh and load-more on dataList through dataSource. It is
        // recreated together with dataSource, so it never holds an old source.
        RefreshLoadMoreListener ptrHandler = new RefreshLoadMoreListener(contentFrame, ptrFrame, dataList, listAdapter, dataSource);
        ptrFrame.setPtrHandler(ptrHandler);
        // Also rebuilt on each setupList call, against the same content frame, ptr frame and
        // adapter.
        ptrRefresher = new PtrContentController(contentFrame, ptrFrame, listAdapter);
        // Both helpers read the same feedItems instance, so whatever the loaders put there is
        // visible whichever helper the adapter is using.
        goodsListHelper.setData(userData.feedItems);
        itemListHelper.setData(userData.feedItems);
        // The scroll listener is attached to the PTR handler, not set on the ListView directly.
        ptrHandler.setScrollListener(new PtrScrollListener(this));

        // 加载数据
        loadData(tab);
    }

    /**
     * Resets the list to its first page. The tab state is styled first, the pager is replaced with
     * a fresh one, the page goes back to 1, and the adapter returns to itemListHelper before being
     * notified.
     */
    void loadData(int tab) {
        tabState.setTab(tab);
        dataSource.setLoader(userData.createRecommendPager());
        dataSource.setCurrentPage(1);
        listAdapter.setListHelper(itemListHelper);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Compares current screen positions against those recorded the first time this runs, so the
     * first call has to happen while the list is at its initial scroll position.
     */
    final void updateTopBarVisibility() {
        int[] headerScreenLocation = new int[2];
        int[] titleScreenLocation = new int[2];
        int[] tabScreenLocation = new int[2];
        backgroundPicture.getLocationOnScreen(headerScreenLocation);
        titleTopLayout.getLocationOnScreen(titleScreenLocation);
        bottomListSwitchContainer.getLocationOnScreen(tabScreenLocation);
        // Only the first reading is recorded, because the check below needs the resting position
        // as its reference.
        if (initialHeaderY == -1) {
            initialHeaderY = headerScreenLocation[1];
        }
        if (initialTitleY == -1) {
            initialTitleY = titleScreenLocation[1];
        }
        // A Y of exactly 0 is treated as no reading, and the previous value is kept.
        if (headerScreenLocation[1] != 0) {
            currentHeaderY = headerScreenLocation[1];
        }
        if (titleScreenLocation[1] != 0) {
            currentTitleY = titleScreenLocation[1];
        }
        if (tabScreenLocation[1] != 0) {
            currentTabY = tabScreenLocation[1];
        }
        // The floating bar appears once the picture's bottom edge has passed above its original
        // top. Example: initial Y 100, height 300, current Y -250 gives -250 + 300 = 50 < 100, so
        // the bar is visible.
        topContainer.setVisibility((currentHeaderY + backgroundPicture.getHeight()) < initialHeaderY ? View.VISIBLE : View.GONE);
        // The floating tab row shows only while the top bar is visible and the in-list tab row has
        // slid under the bar's bottom edge. Example: title Y 50, title height 60 gives 110; a tab
        // row at Y 100 is under it, so the floating row shows.
        topBottomListSwitchContainer.setVisibility((topContainer.getVisibility() != View.VISIBLE || currentTabY >= (currentTitleY + titleTopLayout.getHeight())) ? View.GONE : View.VISIBLE);
    }

    @ViewClick(ids = {R.id.dynamicLL, R.id.dynamicTopLL, R.id.shopLL, R.id.shopTopLL, R.id.farmRecordLL, R.id.farmRecordTopLL, R.id.shopProducerTV, R.id.shopConsumerTV, R.id.shopProducerTopTV, R.id.shopConsumerTopTV})
    private void onTabClick(View v) {
        // Read before any setTab call, so the load task is handed the tab that was showing before
        // the click.
        int originalTab = tabState.getTab();
        // Each in-list view and its floating twin fall through to one branch. Every branch follows
        // the same order: click listener, then tab state, then load.
        switch (v.getId()) {
            case R.id.dynamicLL:
                // 1.先切换监听器
            case R.id.dynamicTopLL:
                itemListHelper.setOnItemClickListener(dataList, new ItemClickListener());
                // 2.状态设置为目标状态
                tabState.setTab(TabState.TAB_DYNAMIC);
                // 3.使用状态约束加载数据正确性
                loadDynamics(originalTab);
                break;
            case R.id.farmRecordLL:
                // 1.先切换监听器
            case R.id.farmRecordTopLL:
                itemListHelper.setOnItemClickListener(dataList, new ItemClickListener());
                // 2.状态设置为目标状态
                tabState.setTab(TabState.TAB_FARM_RECORD);
                // 3.使用状态约束加载数据正确性
                loadFarmRecords(originalTab);
                break;
            case R.id.shopTopLL:
                // 1.先切换监听器
            case R.id.shopLL:
                // 1.先切换监听器
                if (userData.isCertified()) {
                    // The shop tab resolves to the producer (goods) view for certified users and
                    // to the consumer (shops) view for everyone else.
                    goodsListHelper.setOnItemClickListener(dataList, new GoodsItemClickListener());
                    // 2.状态设置为目标状态
                    tabState.setTab(TabState.TAB_PRODUCER);
                    // 3.使用状态约束加载数据正确性
                    loadProducts(originalTab, true);
                } else {
                    itemListHelper.setOnItemClickListener(dataList, new ItemClickListener());
                    tabState.setTab(TabState.TAB_CONSUMER);
                    loadShops(originalTab, true);
                }
                break;
            case R.id.shopProducerTV:
                // 1.先切换监听器
            case R.id.shopProducerTopTV:
                goodsListHelper.setOnItemClickListener(dataList, new GoodsItemClickListener());
                // 2.状态设置为目标状态
                tabState.setTab(TabState.TAB_PRODUCER);
                // 3.使用状态约束加载数据正确性
                loadProducts(originalTab, true);
                break;
            case R.id.shopConsumerTV:
                // 1.先切换监听器
            case R.id.shopConsumerTopTV:
                itemListHelper.setOnItemClickListener(dataList, new ItemClickListener());
                tabState.setTab(TabState.TAB_CONSUMER);
                loadShops(originalTab, true);
                break;
        }
    }

    /**
     * Reloads only the producer or consumer tab, without a progress dialog. Dynamic and
     * farm-record tabs are left as they are. The current tab is passed as the previous one as
     * well.
     */
    public void refreshCurrentTab() {
        int currentTab = tabState.getTab();
        if (currentTab == TabState.TAB_PRODUCER) {
            loadProducts(currentTab, false);
        } else if (currentTab == TabState.TAB_CONSUMER) {
            loadShops(currentTab, false);
        }
    }

    /**
     * 加载动态
     */
    private void loadDynamics(int tab) {
        // Loads with createRecommendLoadAction under a progress dialog. TabOneTask receives the
        // pre-click tab.
        TaskManager.getDefaultExecutor().execute(new WorkTask(userData.createRecommendLoadAction(), (WorkTask.Callback) new DialogProcessView().setTimer(new TabOneTask(this, tab))));
    }

    /**
     * 加载商品
     */
    private void loadProducts(int tab, boolean showProcess) {
        // A user-started switch shows a dialog; a background refresh (showProcess false) uses only
        // the toast view.
        StatefulView workProcess = showProcess ? new DialogProcessView() : new ToastProcessView();
        TaskManager.getDefaultExecutor().execute(new WorkTask(userData.createOrderLoadAction(), (WorkTask.Callback) workProcess.setTimer(new TabTwoTask(this, tab))));
    }

    /**
     * 加载店铺
     */
    private void loadShops(int tab, boolean showProcess) {
        StatefulView workProcess = showProcess ? new DialogProcessView() : new ToastProcessView();
        // Loads with createCategoryLoadAction. TabThreeTask receives the tab passed in.
        TaskManager.getDefaultExecutor().execute(new WorkTask(userData.createCategoryLoadAction(), (WorkTask.Callback) workProcess.setTimer(new TabThreeTask(this, tab))));
    }

    private void loadFarmRecords(int tab) {
        // Loads with createMessageLoadAction under a dialog. TabFourTask receives the pre-click
        // tab.
        TaskManager.getDefaultExecutor().execute(new WorkTask(userData.createMessageLoadAction(), (WorkTask.Callback) new DialogProcessView().setTimer(new TabFourTask(this, tab))));
    }

    @ViewClick(ids = {R.id.managerShopLL, R.id.managerShopTopLL})
    private void onMerchantClick(View v) {
        Bundle bundle = new Bundle();
        // A fixed merchant-account page opened with the title bar hidden.
        bundle.putString("web_url", String.format("%s/%s", ServerUrls.baseUrl, "index.php/Merchant/Account/index?from=app"));
        bundle.putBoolean("is_show_titlebar", false);
        ActivityLauncher.startActivity(WebActivity.class, -1, bundle);
    }

    // 切换当前页面标记
    class TabState {
        /**
         * The tab ids used by onTabClick, loadData and the load tasks. Producer and consumer are
         * two modes of the single shop tab.
         */
        public static final int TAB_DYNAMIC = 1;
        public static final int TAB_PRODUCER = 2;
        public static final int TAB_CONSUMER = 3;
        public static final int TAB_FARM_RECORD = 4;
        private int tab;

        /**
         * The only method that changes tab. Every indicator is reset to grey and hidden, then
         * those belonging to tab are highlighted. An id outside 1–4 leaves everything reset. It
         * reads userData, so it works only after bindData.
         */
        public void setTab(int tab) {
            this.tab = tab;
            // The farm-record tab is shown only to certified users, and this is re-checked on
            // every tab change.
            farmRecordLayout.setVisibility(userData.isCertified() ? View.VISIBLE : View.GONE);
            farmRecordTopLayout.setVisibility(userData.isCertified() ? View.VISIBLE : View.GONE);
            // 重置UI到初始状态，开始根据状态给UI设置正确状态
            dynamicText.setTextColor(Color.parseColor("#aaaaaa"));
            dynamicTopText.setTextColor(Color.parseColor("#aaaaaa"));
            shopText.setTextColor(Color.parseColor("#aaaaaa"));
            shopTopText.setTextColor(Color.parseColor("#aaaaaa"));
            farmRecordText.setTextColor(Color.parseColor("#aaaaaa"));
            farmRecordTopText.setTextColor(Color.parseColor("#aaaaaa"));
            dynamicLine.setVisibility(View.INVISIBLE);
            dynamicTopLine.setVisibility(View.INVISIBLE);
            shopLine.setVisibility(View.INVISIBLE);
            shopTopLine.setVisibility(View.INVISIBLE);
            farmRecordLine.setVisibility(View.INVISIBLE);
            farmRecordTopLine.setVisibility(View.INVISIBLE);
            // The producer/consumer toggle is hidden by default. updateShopTab decides whether to
            // show it again.
            shopProducerConsumerLayout.setVisibility(View.GONE);
            shopProducerConsumerTopLayout.setVisibility(View.GONE);
            // 根据状态更新展现样式
            switch (tab) {
                case TAB_DYNAMIC:
                    emptyText.setText("没有动态哦~");
                    dynamicText.setTextColor(Color.parseColor("#333333"));
                    dynamicTopText.setTextColor(Color.parseColor("#333333"));
                    dynamicLine.setVisibility(View.VISIBLE);
                    dynamicTopLine.setVisibility(View.VISIBLE);
                    break;
                case TAB_PRODUCER:
                case TAB_CONSUMER:
                    shopText.setTextColor(Color.parseColor("#333333"));
                    shopTopText.setTextColor(Color.parseColor("#333333"));
                    shopLine.setVisibility(View.VISIBLE);
                    shopTopLine.setVisibility(View.VISIBLE);
                    // The shop tab's label and underline are already highlighted above; this call
                    // handles only the sub-toggle and the manager link.
                    updateShopTab(tab);
                    break;
                case TAB_FARM_RECORD:
                    emptyText.setText("没有农事记录哦~");
                    farmRecordText.setTextColor(Color.parseColor("#333333"));
                    farmRecordTopText.setTextColor(Color.parseColor("#333333"));
                    farmRecordLine.setVisibility(View.VISIBLE);
                    farmRecordTopLine.setVisibility(View.VISIBLE);
                    break;
            }
        }

        /**
         * The producer/consumer toggle appears only for certified users. The selected half gets
         * white text and the selected background, and the other half keeps the grey, unselected
         * style.
         */
        private void updateShopTab(int tab) {
            boolean displayProduceAndConsume = userData.isCertified();
            shopProducerConsumerLayout.setVisibility(displayProduceAndConsume ? View.VISIBLE : View.GONE);
            shopProducerConsumerTopLayout.setVisibility(displayProduceAndConsume ? View.VISIBLE : View.GONE);
            // The manager-shop link appears only to a certified user on their own page while the
            // producer view is active.
            boolean displayManager = userData.isCurrentUser() && userData.isCertified() && tab == TAB_PRODUCER;
            managerShopLayout.setVisibility(displayManager ? View.VISIBLE : View.GONE);
            managerShopTopLayout.setVisibility(displayManager ? View.VISIBLE : View.GONE);
            // 初始化选项状态
            shopProducerText.setTextColor(Color.parseColor("#aaaaaa"));
            shopProducerTopText.setTextColor(Color.parseColor("#aaaaaa"));
            shopProducerText.setBackgroundResource(R.drawable.shape_user_info_shop_false);
            shopProducerTopText.setBackgroundResource(R.drawable.shape_user_info_shop_false);
            shopConsumerText.setTextColor(Color.parseColor("#aaaaaa"));
            shopConsumerTopText.setTextColor(Color.parseColor("#aaaaaa"));
            shopConsumerText.setBackgroundResource(R.drawable.shape_user_info_shop_false);
            shopConsumerTopText.setBackgroundResource(R.drawable.shape_user_info_shop_false);
            // 选中状态设置
            if (tab == TAB_PRODUCER) {
                emptyText.setText("没有商品哦~");
                shopProducerText.setTextColor(Color.parseColor("#ffffff"));
                shopProducerTopText.setTextColor(Color.parseColor("#ffffff"));
                shopProducerText.setBackgroundResource(R.drawable.shape_user_info_shop_true);
                shopProducerTopText.setBackgroundResource(R.drawable.shape_user_info_shop_true);
            } else if (tab == TAB_CONSUMER) {
                emptyText.setText("没有店铺哦~");
                shopConsumerText.setTextColor(Color.parseColor("#ffffff"));
                shopConsumerTopText.setTextColor(Color.parseColor("#ffffff"));
                shopConsumerText.setBackgroundResource(R.drawable.shape_user_info_shop_true);
                shopConsumerTopText.setBackgroundResource(R.drawable.shape_user_info_shop_true);
            }
        }

        public int getTab() {
            return tab;
        }
    }

    /**
     * 图文点击事件
     */
    class ItemClickListener implements ItemListHelper.OnItemClickListener {
        /**
         * Each row type maps to a destination screen and the bundle key that screen reads.
         * PreviewRow is further split by source.getKind().
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, Object item, boolean hasSelected) {
            Bundle bundle = null;
            Class destClass = null;
            String id = null;
            String url = null;
            if (item instanceof PreviewRow) {
                bundle = new Bundle();
                // Kinds 1, 3, 4 and 5 each have a destination. Kind 5 opens a web page built from
                // the first of getFourStrings().
                switch (((PreviewRow) item).source.getKind()) {
                    case 1: // 安播
                        id = ((PreviewRow) item).source.getBlogDraft().getId();
                        bundle.putString("anbo_id", id);
                        destClass = AnBoDetailActivity.class;
                        break;
                    case 3: // 记录
                        id = ((PreviewRow) item).source.getGrowNote().getNoteId();
                        bundle.putString("record_id", id);
                        destClass = RecordDetailActivity.class;
                        break;
                    case 4: // 成果
                        id = ((PreviewRow) item).source.getNoteResult().getId();
                        bundle.putString("result_id", id);
                        destClass = ResultDetailActivity.class;
                        break;
                    case 5: // 栏目
                        String columnId = ((PreviewRow) item).source.getFourStrings().getFirst();
                        url = String.format("%s/%s?column_id=%s", ServerUrls.baseUrl, "Assert/App/www/column/column_detail.html", columnId);
                        bundle.putString("web_url", url);
                        destClass = WebActivity.class;
                        break;
                }
            } else if (item instanceof RowList) {
                // The shop id is placed under the key "shoid", which ShopDetailsActivity reads.
                id = ((RowList) item).source.getShopId();
                bundle = new Bundle();
                bundle.putString("shoid", id);
                destClass = ShopDetailsActivity.class;
            } else if (item instanceof ContentItem) {
                // This is the same goods-detail page that GoodsItemClickListener opens for
                // ContentItem rows.
                url = ServerUrls.baseUrl + "/Assert/App/www/group/goods_detail.html?goods_id=" + ((ContentItem) item).content.id;
                bundle = new Bundle();
                bundle.putString("web_url", url);
                destClass = WebActivity.class;
            } else if (item instanceof OptionRow) {
                id = ((OptionRow) item).source.getNoteId();
                bundle = new Bundle();
                bundle.putString("record_id", id);
                destClass = RecordDetailActivity.class;
            }
            // 只有识别出的条目类型才跳转
            if (bundle != null) {
                ActivityLauncher.startActivity(destClass, -1, bundle);
            }
        }
    }

    class ItemLongClickListener implements ItemListHelper.OnItemLongClickListener {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, Object dataBean, boolean isHeader) {
            // Returning false on the header or on any non-matching row lets the long press go on
            // as an ordinary event.
            if (isHeader) return false;
            if (dataBean instanceof ContentItem) {
                ContentItem contentItem = (ContentItem) dataBean;
                // Only the owner can take goods off sale, and only items whose saleStatus is 0. In
                // that case the press is consumed by returning true.
                if (userData.isCurrentUser() && contentItem.content.saleStatus == 0) {
                    confirmOffShelf((ContentItem) dataBean);
                    return true;
                }
            }
            return false;
        }
    }

    class GoodsItemClickListener implements GoodsListHelper.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, Object dataBean) {
            // Rows that are not ContentItem are ignored.
            if (dataBean instanceof ContentItem) {
                String url = ServerUrls.baseUrl + "/Assert/App/www/group/goods_detail.html?goods_id=" + ((ContentItem) dataBean).content.id;
                Bundle bundle = new Bundle();
                bundle.putString("web_url", url);
                ActivityLauncher.startActivity(WebActivity.class, -1, bundle);
            }
        }
    }

    /**
     * 刷新用户信息事件
     */
    @Subscribe(mode = 0)
    public void onNoticeEvent(RefreshUserInfoEvent data) {
        // The tab returns to dynamics before the reload. RefreshAllTask is then handed to the
        // toast view.
        tabState.setTab(TabState.TAB_DYNAMIC);
        TaskManager.getDefaultExecutor().execute(new WorkTask(userData.createLoadAction(), (WorkTask.Callback) new ToastProcessView().setTimer(new RefreshAllTask(this))));
    }

    /**
     * The returned data, edits and photo changes below are posted on the default bus: heard while
     * the view is shown.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering in attach and unregistering in detach means the view receives bus events
        // only while it is attached to a window. A view that is re-attached registers again.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Activity返回数据事件
     */
    @Subscribe(mode = 0)
    public void onActivityResultEvent(BaseActivity.ReceiveDataEvent e) {
        // The introduction is updated locally and on screen first. It is then sent to the server
        // with createModifyAction, whose only callback is the toast view.
        if (e.requestCode == REQUEST_EDIT_INTRODUCE) {
            userData.profile.setAbout(e.data.getString("data"));
            updateUserDetails();
            TaskManager.getDefaultExecutor().execute(new WorkTask(userData.createModifyAction(), new ToastProcessView()));
        } else if (e.requestCode == REQUEST_USER_PHOTOS) {
            // 无需处理
        } else if (e.requestCode == REQUEST_GOODS_CHANGED) {
            // The goods id returned by the editor is passed to markItemHandled, and the adapter is
            // notified so the affected row redraws.
            String goodsId = e.data.getString("goods_id");
            userData.markItemHandled(goodsId);
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 编辑个人资料事件
     */
    @Subscribe(mode = 0)
    public void onMyInfoEdited(EditMyInfoActivity.EditFinishedEvent e) {
        // A finished profile edit reloads through createReloadAction. ReloadListTask then follows
        // through the toast view.
        TaskManager.getDefaultExecutor().execute(new WorkTask(userData.createReloadAction(), (WorkTask.Callback) new ToastProcessView().setTimer(new ReloadListTask(this))));
    }

    /**
     * 个人相册编辑事件
     */
    @Subscribe(mode = 0)
    public void onFollowEvent(UserPhotosView.PhotosChangedEvent e) {
        // Photo changes reload the banner items. ReloadStatsTask follows through the toast view,
        // the same task used after a follow toggle.
        TaskManager.getDefaultExecutor().execute(new WorkTask(userData.createBannerLoadAction(), (WorkTask.Callback) new ToastProcessView().setTimer(new ReloadStatsTask(this))));
    }
}
