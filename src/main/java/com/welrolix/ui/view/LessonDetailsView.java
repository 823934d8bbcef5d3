/*
 * Renders one lesson room from a ShopDetailPage: a video player, a details/chat tab pair, an
 * expandable description, share, reward, support and collect counters, a lecturer row with a
 * follow button, a goods row and a paged comment list. setData must run first, because every
 * refresh method and click handler reads model. Support, collect and follow clicks redraw the UI
 * from predicted values before a background WorkTask runs, and callbacks such as
 * CollectRefreshCallback and FollowCallback redraw from the untouched model on failure. A
 * RepeatTimer started in setData reloads comments periodically, and event-bus registration and the
 * timer follow window attach and detach.
 */
package com.welrolix.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ShareManager;
import com.welrolix.util.ServerUrls;
import com.welrolix.model2.LessonRoom;
import com.welrolix.model2.User;
import com.welrolix.page.ShopDetailPage;
import com.welrolix.ui.activity.UserInfoActivity;
import com.welrolix.ui.model.LessonReloadEvent;
import com.welrolix.ui.model.RewardSuccessEvent;
import com.welrolix.util.LoginChecker;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.ulfybus.Subscribe;
import com.solravia.video_player.VideoPlayerShell;

/**
 * Implements both dialog listeners to chain the reward flow: a rewardLL click shows PayDialog, its
 * pay click shows PickPayTypeDialog, and picking a type starts the payment task.
 */
@Layout(id = R.layout.view_lessondetails)
public class LessonDetailsView extends BaseView implements PayDialog.OnPayClickListener, PickPayTypeDialog.OnPickPayTypeListener {

    @ViewById(id = R.id.userLineV)
    private View userLineView;
    @ViewById(id = R.id.goodContainerLL)
    private LinearLayout goodContainer;
    @ViewById(id = R.id.goodLL)
    private LinearLayout goodLayout;
    @ViewById(id = R.id.commentLL)
    private LinearLayout commentLayout;
    @ViewById(id = R.id.commentLV)
    private ListView commentList;
    /**
     * Package-private so CommentFocusListener, CommentEditorActionListener and CommentCallback can
     * read it, clear it and hide the keyboard for it.
     */
    @ViewById(id = R.id.commentET)
    EditText commentEdit;
    @ViewById(id = R.id.noCommentLL)
    private LinearLayout noCommentLayout;

    /**
     * Lays out the goods row inside goodLayout; its views come from GoodsAdapter and taps go to
     * GoodsClickListener.
     */
    private com.solravia.android.extends_ui.controls.ItemListController goodsList;
    private com.solravia.android.extends_ui.controls.DataListAdapter commentAdapter;
    private com.solravia.android.extends_ui.helper.FlexLineLimiter expandHelper;
    /**
     * Periodic timer whose CountdownListener refreshes comments; it starts at the end of setData
     * and stops in onDetachedFromWindow.
     */
    private com.solravia.android.loader.RepeatTimer countdown;
    /**
     * Both dialogs are built in setData from model.evaluation and model.stats, so they are null
     * until then and the reward clicks need setData first.
     */
    private PayDialog payDialog;
    private PickPayTypeDialog pickPayTypeDialog;
    /**
     * Package-private so the helper listeners and callbacks can read and update it; null until
     * setData.
     */
    ShopDetailPage model;

    @ViewById(id = R.id.videoPlayerV)
    private VideoPlayerShell videoPlayer;

    @ViewById(id = R.id.changeDetailsLL)
    private LinearLayout detailsTab;
    @ViewById(id = R.id.changeDetailsTV)
    private TextView detailsTabText;
    @ViewById(id = R.id.changeDetailsDotV)
    private View detailsTabDot;
    @ViewById(id = R.id.changeChatDetailsLL)
    private LinearLayout chatTab;
    @ViewById(id = R.id.changeChatDetailsTV)
    private TextView chatTabText;
    @ViewById(id = R.id.changeChatDetailsDotV)
    private View chatTabDot;
    @ViewById(id = R.id.detailsSV)
    private ScrollView detailsScroll;
    @ViewById(id = R.id.playCountTV)
    private TextView playCountText;
    @ViewById(id = R.id.nameTV)
    private TextView nameText;
    @ViewById(id = R.id.detailsTV)
    private TextView detailsText;
    /**
     * Package-private because ExpandStateListener changes its visibility and image.
     */
    @ViewById(id = R.id.seeMoreIV)
    ImageView seeMoreIcon;
    @ViewById(id = R.id.shareLL)
    private LinearLayout shareLayout;
    @ViewById(id = R.id.shareTV)
    private TextView shareText;
    @ViewById(id = R.id.rewardLL)
    private LinearLayout rewardLayout;
    @ViewById(id = R.id.rewardTV)
    private TextView rewardText;
    @ViewById(id = R.id.supportLL)
    private LinearLayout supportLayout;
    @ViewById(id = R.id.supportTV)
    private TextView supportText;
    @ViewById(id = R.id.supportIV)
    private ImageView supportIcon;
    @ViewById(id = R.id.collectLL)
    private LinearLayout collectLayout;
    @ViewById(id = R.id.collectTV)
    private TextView collectText;
    @ViewById(id = R.id.collectIV)
    private ImageView collectIcon;

    @ViewById(id = R.id.userHeadIV)
    private ImageView userHeadView;
    @ViewById(id = R.id.userNameTV)
    private TextView userNameText;
    @ViewById(id = R.id.postDateTV)
    private TextView postDateText;
    @ViewById(id = R.id.payAttentionTV)
    private TextView payAttentionText;

    /**
     * True shows the details scroll view and false the comment panel; refreshTabs applies it.
     */
    private boolean showDetails = true;

    public LessonDetailsView(Context context) {
        super(context);
        initWidgets();
    }

    public LessonDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidgets();
    }

    /**
     * Called from both constructors. It uses goodLayout and commentEdit, so those injected views
     * must already be bound when the superclass constructor returns.
     */
    private void initWidgets() {
        // 商品
        goodsList = new com.solravia.android.extends_ui.controls.ItemListController(goodLayout);
        goodsList.setSpacing(com.solravia.android.extends_ui.DimenUtils.dpToPx(10.0F));
        goodsList.setOnItemClickListener(new GoodsClickListener(this));
        // 评论
        countdown = new com.solravia.android.loader.RepeatTimer(5000L);
        countdown.setListener(new CountdownListener(this));
        // The send IME action and single-line mode make the keyboard offer a send key instead of a
        // newline, and CommentEditorActionListener turns that key into a post.
        commentEdit.setImeOptions(EditorInfo.IME_ACTION_SEND);
        commentEdit.setSingleLine();
        commentEdit.setOnFocusChangeListener(new CommentFocusListener(this));
        commentEdit.setOnEditorActionListener(new CommentEditorActionListener(this));
    }

    /**
     * The cast is unchecked, so data must be a ShopDetailPage. The steps run in order: dialogs,
     * then the comment adapter and its paging, then the bind and refresh methods, and the timer
     * last, because the refresh methods and the timer's task read model and commentAdapter.
     */
    @Override
    public void setData(Object data) {
        model = (ShopDetailPage) data;
        payDialog = (PayDialog) com.solravia.android.extends_ui.DimenUtils.createView(model.evaluation);
        payDialog.setOnPayClickListener(this);
        pickPayTypeDialog = (PickPayTypeDialog) com.solravia.android.extends_ui.DimenUtils.createView(model.stats);
        pickPayTypeDialog.setOnPickPayTypeListener(this);

        // The task and commentAdapter share model.recommendations, so pages fetched through
        // LoadMoreListener land in the list the adapter shows. The task starts on page 1, and its
        // total comes from productState, the same count shown on the chat tab.
        com.solravia.android.loader.PagedLoadTask task = new com.solravia.android.loader.PagedLoadTask(model.recommendations, 1, 20, model.newPagingLoader());
        task.setCurrentPage(1);
        task.setTotalCount(model.productState.getTotalCount());
        commentAdapter = new com.solravia.android.extends_ui.controls.DataListAdapter(model.recommendations);
        // Built without keeping a reference; it receives commentList, the adapter and the task
        // together.
        new com.zalravio.loadmore.LoadMoreListener(commentList, commentAdapter, task);
        commentList.setAdapter(commentAdapter);

        setupVideo();
        refreshTabs();
        bindDetails();
        refreshComments();
        refreshSupport(model.shop.isSupported(),model.shop.getSupportCount());
        refreshCollect(model.shop.isCollected(), model.shop.getCollectCount());
        countdown.startNow();
    }

    /**
     * Loads the cover into the player's preview image with a placeholder, then adds sources by
     * getSortOrder. Value 1 uses shareUrl as one HD source with play type 1, 0 builds an HD/SD
     * pair, and 3 uses shareUrl on the live host with play type 2. Any other value adds no source.
     */
    private void setupVideo() {
        com.solravia.android.extends_ui.image.ImageRequest request = new com.solravia.android.extends_ui.image.ImageRequest(getContext(), "http://upload.videoapp.example/" + model.shop.getCoverImage(), videoPlayer.getUlfyPreviewIV(), 1).setLoadingResId(R.drawable.default_big_pic);
        com.solravia.android.extends_ui.image.ImageLoader.getInstance().load(request);

        if (model.shop.getSortOrder() == 1) {
            videoPlayer.addDataSource("http://upload.videoapp.example/" + model.shop.getShareUrl(), "高清");
            videoPlayer.setPlayType(1);
        }else if(model.shop.getSortOrder() == 0){
            // For 0, endTime is preferred over shareUrl for the HD source, and startTime gives the
            // SD source; each is added only when non-empty.
            if (!com.solravia.core.util.NumberFormatter.isEmpty((CharSequence) model.shop.getEndTime())) {
                videoPlayer.addDataSource("http://upload.videoapp.example/" + model.shop.getEndTime(), "高清");
            }else if (!com.solravia.core.util.NumberFormatter.isEmpty((CharSequence) model.shop.getShareUrl())) {
                videoPlayer.addDataSource("http://upload.videoapp.example/" + model.shop.getShareUrl(), "高清");
            }
            if (!com.solravia.core.util.NumberFormatter.isEmpty((CharSequence) model.shop.getStartTime())) {
                videoPlayer.addDataSource("http://upload.videoapp.example/" + model.shop.getStartTime(), "标清");
            }
            // Selects the last added source, so SD wins when present: with endTime and startTime
            // both set the sources are [HD, SD], the count is 2 and the index is 1. With no source
            // added, the index passed is -1.
            videoPlayer.setCurrentDataSource(videoPlayer.getDataSourceCount() - 1);
            videoPlayer.setPlayType(2);
        }else if(model.shop.getSortOrder() == 3){
            videoPlayer.addDataSource("http://live.videoapp.example/"+model.shop.getShareUrl(), "高清");
            videoPlayer.setPlayType(2);
        }

        videoPlayer.setBackIVVisiableOnLittleScreen(true);
    }

    /**
     * Colors the active tab green with a visible dot and the other tab grey; INVISIBLE keeps each
     * hidden panel's layout space. The chat label shows productState's total count, e.g. 12 gives
     * 聊天(12).
     */
    private void refreshTabs() {
        if (showDetails) {
            detailsTabText.setTextColor(Color.parseColor("#89d663"));
            detailsTabDot.setVisibility(VISIBLE);
            chatTabText.setTextColor(Color.parseColor("#aaaaaa"));
            chatTabDot.setVisibility(INVISIBLE);
            detailsScroll.setVisibility(VISIBLE);
            commentLayout.setVisibility(INVISIBLE);
        } else {
            detailsTabText.setTextColor(Color.parseColor("#aaaaaa"));
            detailsTabDot.setVisibility(INVISIBLE);
            chatTabText.setTextColor(Color.parseColor("#89d663"));
            chatTabDot.setVisibility(VISIBLE);
            detailsScroll.setVisibility(INVISIBLE);
            commentLayout.setVisibility(VISIBLE);
        }
        chatTabText.setText(String.format("聊天(%d)", model.productState.getTotalCount()));
    }

    /**
     * Fills the description, counters and lecturer row from model.shop. The FlexLineLimiter caps
     * detailsText at 4 lines and reports to ExpandStateListener.
     */
    private void bindDetails() {
        playCountText.setText(String.format("%s次播放", model.shop.getViewCountText()));
        nameText.setText(model.shop.getSubtitle());
        detailsText.setText(model.shop.getTeacherName());
        expandHelper =  new com.solravia.android.extends_ui.helper.FlexLineLimiter(detailsText, 4, new ExpandStateListener(this));
        refreshRewardPlayCount();
        refreshRewardCount();
        refreshSupport(model.shop.isSupported(),model.shop.getSupportCount());
        refreshCollect(model.shop.isCollected(),model.shop.getCollectCount());

        // The avatar address is built from the lecturer's getProvince value; the image is
        // circle-cropped and shows a default head while loading.
        com.solravia.android.extends_ui.image.ImageRequest request = new com.solravia.android.extends_ui.image.ImageRequest(getContext(), "http://upload.videoapp.example/" + model.shop.getLecturer().getProvince(), userHeadView, 6).setTransformer(new com.solravia.android.extends_ui.filter.CircleFilter()).setLoadingResId(R.drawable.ic_default_tou);
        com.solravia.android.extends_ui.image.ImageLoader.getInstance().load(request);
        userNameText.setText(model.shop.getLecturer().getEmail());
        postDateText.setText(model.shop.getLecturerTitle());
        refreshFollow(model.shop.getLecturer().isFollowed());

        goodsList.setViewProvider(new GoodsAdapter(this));
        // Sort order 3, the case setupVideo sends to the live host, hides the goods row and its
        // divider line.
        if(model.shop.getSortOrder() == 3){
            userLineView.setVisibility(GONE);
            goodContainer.setVisibility(GONE);
        }
    }

    /**
     * Uses a strict > 10000 threshold: 12345 gives 1.2万, while exactly 10000 stays 10000.
     */
    private void refreshRewardPlayCount() {
        int ratingNumber = model.shop.getRating();
        shareText.setText(ratingNumber > 10000 ? String.format("%.1f万", ratingNumber * 1.0 / 10000) : String.format("%d", ratingNumber));
    }

    /**
     * Formats the double price with two decimals and switches to 万 above 10000: 25000.5 gives
     * 2.50万 and 88 gives 88.00. Package-private so RewardCallback can call it after a payment.
     */
    void refreshRewardCount() {
        double rewardNumber =  model.shop.getPrice();
        rewardText.setText(rewardNumber > 10000 ? String.format("%.2f万", rewardNumber / 10000) : String.format("%.2f", rewardNumber));
    }

    /**
     * Takes the state and count as arguments instead of reading model, so clicks can show a
     * predicted value. The threshold is >= 10000, so 10000 shows 1.0万 and 9999 shows 9999.
     */
    void refreshSupport(boolean supportState,int supportCount) {
        supportIcon.setImageResource(supportState ? R.drawable.icon_class_zan1_nor : R.drawable.icon_class_zan_nor);
        supportText.setText(supportCount >= 10000 ? String.format("%.1f万", supportCount * 1.0 / 10000) : String.format("%d", supportCount));
    }

    /**
     * Same formatting as refreshSupport, e.g. 15000 shows 1.5万. It is called with model values on
     * bind and on failure, and with predicted values on click.
     */
    void refreshCollect(boolean collectState,int collectCount) {
        collectIcon.setImageResource(collectState ? R.drawable.icon_class_collection1_nor : R.drawable.icon_class_collection_nor);
        collectText.setText(collectCount >= 10000 ? String.format("%.1f万", collectCount * 1.0 / 10000) : String.format("%d", collectCount));
    }

    /**
     * Followed shows 已关注 with the select_false style; not followed shows +关注 with the select_true
     * style.
     */
    void refreshFollow(boolean followState) {
        if (followState) {
            payAttentionText.setBackgroundResource(R.drawable.shap_welrolix_blog_hot_tag_select_false);
            payAttentionText.setTextColor(getResources().getColor(R.color.welrolix_blog_hot_tag_select_false));
            payAttentionText.setText("已关注");
        } else {
            payAttentionText.setBackgroundResource(R.drawable.shap_welrolix_blog_hot_tag_select_true);
            payAttentionText.setTextColor(getResources().getColor(R.color.welrolix_blog_hot_tag_select_true));
            payAttentionText.setText("+关注");
        }
    }

    /**
     * Used on first bind; the adapter is notified only when there is at least one comment.
     */
    private void refreshComments() {
        updateCommentVisibility();
        if (model.recommendations.size() > 0) {
            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows either the list or the empty placeholder, and returns true when model.recommendations
     * has entries so callers can skip notifying an empty adapter.
     */
    private boolean updateCommentVisibility() {
        boolean visible = false;
        if (model.recommendations.size() <= 0) {
            commentList.setVisibility(INVISIBLE);
            noCommentLayout.setVisibility(VISIBLE);
        } else {
            commentList.setVisibility(VISIBLE);
            noCommentLayout.setVisibility(INVISIBLE);
            visible = true;
        }
        return visible;
    }

    /**
     * Entry point for CommentCallback and CommentRefreshCallback. It also calls refreshTabs, so
     * the chat count and tab panels follow the new data.
     */
    void reloadComments() {
        refreshTabs();
        if (updateCommentVisibility()) {
            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 切换详情和聊天
     */
    @ViewClick(ids = {R.id.changeDetailsLL, R.id.changeChatDetailsLL})
    private void onTabClick(View v) {
        // Only the chat tab re-checks comment visibility before refreshTabs switches the panels.
        switch (v.getId()) {
            case R.id.changeDetailsLL: {
                showDetails = true;
                break;
            }
            case R.id.changeChatDetailsLL: {
                showDetails = false;
                updateCommentVisibility();
                break;
            }
        }
        refreshTabs();
    }

    /**
     * 展开收起课程简介部分
     */
    @ViewClick(ids = R.id.expandHeadLL)
    private void onExpandClick(View v) {
        // expandHelper is created in bindDetails, so this click needs setData to have run.
        expandHelper.toggle();
    }

    /**
     * 分享
     */
    @ViewClick(ids = R.id.shareLL)
    private void onShareClick(View v) {
        // For sort order 3, the title is the lecturer's getEmail value followed by 的回放 and the
        // description is the subtitle. Otherwise the subtitle is the title and getTeacherName
        // gives the description.
        Activity activity = com.solravia.android.extends_ui.activity.ActivityLauncher.getCurrentActivity();
        String title;
        if(model.shop.getSortOrder() == 3){
            title = String.format("%s的回放",model.shop.getLecturer().getEmail());
        }else{
            title = model.shop.getSubtitle();
        }
        String desc;
        if(model.shop.getSortOrder() == 3){
            desc = model.shop.getSubtitle();
        }else{
            desc = model.shop.getTeacherName();
        }
        String iconUrl = "http://upload.videoapp.example/"+ model.shop.getCoverImage();
        String url = ServerUrls.baseUrl + "/index.php/Weixin/Pgs/roomdetails?room_id=" + model.shop.getRoomId();
        // When a User is cached, its id is appended as share_user_id; the cache is read a second
        // time to get it.
        if(com.solravia.android.entity.EntityCache.getSerializable(User.class)!=null)url+="&share_user_id=" + com.solravia.android.entity.EntityCache.getSerializable(User.class).getUserId();
        // The same title, description, icon and URL are set for each share target before showPopup
        // opens the chooser. shareToSina instead gets one text joining the title, a view-details
        // phrase and the URL.
        ShareManager.getInstance(activity).shareToWeixin(activity, title, desc, iconUrl, url);
        ShareManager.getInstance(activity).shareToWeixinCircle(activity, title, iconUrl, url);
        ShareManager.getInstance(activity).shareToQq(activity, title, desc, iconUrl, url);
        ShareManager.getInstance(activity).shareToQzone(activity, title, desc, iconUrl, url);
        ShareManager.getInstance(activity).shareToSina(activity, title + "，查看详情：" + url, iconUrl);
        ShareManager.getInstance(activity).setShareInfo(8,model.shop.getRoomId());
        ShareManager.getInstance(activity).showPopup(activity, url);
    }

    /**
     * 打赏
     */
    @ViewClick(ids = R.id.rewardLL)
    private void onPayClick(View v) {
        // payDialog is refreshed and shown centered only after ensureLoggedIn returns true; its
        // pay click comes back through onPayClick().
        if (LoginChecker.ensureLoggedIn()) {
            payDialog.refresh();
            com.solravia.android.extends_ui.dialog.ContentDialog.Builder builder = new com.solravia.android.extends_ui.dialog.ContentDialog.Builder();
            builder.setContentView(payDialog);
            builder.setContentGravity(Gravity.CENTER);
            com.solravia.android.extends_ui.dialog.Dialogs.show(builder);
        }
    }

    /**
     * PayDialog callback: shows the pay-type picker full width at the bottom; picking a type calls
     * onPickPayType.
     */
    @Override
    public void onPayClick() {
        pickPayTypeDialog.refresh();
        com.solravia.android.extends_ui.dialog.ContentDialog.Builder builder = new com.solravia.android.extends_ui.dialog.ContentDialog.Builder();
        builder.setContentView(pickPayTypeDialog);
        pickPayTypeDialog.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        builder.setContentGravity(Gravity.BOTTOM);
        com.solravia.android.extends_ui.dialog.Dialogs.show(builder);
    }

    @Override
    public void onPickPayType() {
        // Passes model.evaluation.balance and model.stats.count to the payment task with a dialog
        // progress view. RewardCallback adds the balance to the price when the result is non-null.
        com.solravia.core.executor.TaskManager.getDefaultExecutor().execute(new com.solravia.android.loader.WorkTask(model.newPaymentTask(model.evaluation.balance,model.stats.count), (com.solravia.android.loader.WorkTask.Callback) new com.solravia.android.loader.ui.DialogProcessView().setTimer(new RewardCallback(this))));
    }

    /**
     * 打赏成功
     */
    @Subscribe(mode = 0)
    public void onRewardEvent(final RewardSuccessEvent model) {
        // The parameter named model shadows the field, hence this.model. Adds the evaluation
        // balance to the shop price, e.g. 100.00 plus 20 gives 120.00, then closes the dialog and
        // redraws the reward text.
        this.model.shop.setPrice(this.model.shop.getPrice() + this.model.evaluation.balance);
        com.solravia.android.extends_ui.dialog.Dialogs.dismissDialog();
        refreshRewardCount();
    }

    /**
     * 重新加载页面数据
     */
    @Subscribe(mode = 0)
    public void onRefreshEvent(final LessonReloadEvent model) {
        // Reloads the room by its id with a silent progress view; PageRefreshCallback receives the
        // result.
        com.solravia.core.executor.TaskManager.getDefaultExecutor().execute(new com.solravia.android.loader.WorkTask(this.model.newLoadTask(this.model.shop.getRoomId()), (com.solravia.android.loader.WorkTask.Callback) new com.solravia.android.loader.ui.SilentProcessView().setTimer(new PageRefreshCallback(this))));
    }

    /**
     * Redraws collect, support and follow from the model's stored values, replacing any predicted
     * display.
     */
    final void refreshAll() {
        LessonRoom shop = this.model.shop;
        refreshCollect(shop.isCollected(),shop.getCollectCount());
        refreshSupport(shop.isSupported(),shop.getSupportCount());
        refreshFollow(this.model.shop.getLecturer().isFollowed());
    }

    /**
     * 点赞
     */
    @ViewClick(ids = R.id.supportLL)
    private void onSupportClick(View v) {
        if (LoginChecker.ensureLoggedIn()) {
            // Predicts the new state from the model without changing it: supported with 10 shows
            // unsupported with 9, and unsupported with 10 shows supported with 11.
            refreshSupport(!model.shop.isSupported(),model.shop.isSupported() ? model.shop.getSupportCount()-1 : model.shop.getSupportCount()+1);
            // The save request runs afterwards on the default executor, with PageLoadCallback
            // handling the result.
            com.solravia.core.executor.TaskManager.getDefaultExecutor().execute(new com.solravia.android.loader.WorkTask(model.newSaveTask(), (com.solravia.android.loader.WorkTask.Callback) new com.solravia.android.loader.ui.SilentProcessView().setTimer(new PageLoadCallback(this))));
        }
    }

    /**
     * 收藏
     */
    @ViewClick(ids = R.id.collectLL)
    private void onCollectClick(View v) {
        if (LoginChecker.ensureLoggedIn()) {
            // Same prediction as support. If the update task fails, CollectRefreshCallback redraws
            // from the unchanged model, undoing the display.
            refreshCollect(!model.shop.isCollected(),model.shop.isCollected()?model.shop.getCollectCount()-1:model.shop.getCollectCount()+1);
            com.solravia.core.executor.TaskManager.getDefaultExecutor().execute(new com.solravia.android.loader.WorkTask(model.newUpdateTask(), (com.solravia.android.loader.WorkTask.Callback) new com.solravia.android.loader.ui.SilentProcessView().setTimer(new CollectRefreshCallback(this))));
        }
    }

    /**
     * 点击头像进入用户详情页
     */
    @ViewClick(ids = R.id.userHeadLL)
    private void onUserClick(View v) {
        // No login check is made here; the lecturer's user id goes to UserInfoActivity under the
        // userId key.
        Bundle bundle = new Bundle();
        bundle.putString("userId", model.shop.getLecturer().getUserId());
        com.solravia.android.extends_ui.activity.ActivityLauncher.startActivity(UserInfoActivity.class, -1, bundle);
    }

    /**
     * 关注
     */
    @ViewClick(ids = R.id.payAttentionTV)
    private void onFollowClick(View v) {
        if (LoginChecker.ensureLoggedIn()) {
            // Flips only the button and leaves the model's followed flag as it is, so
            // FollowCallback can restore the button if the sync task fails.
            refreshFollow(!model.shop.getLecturer().isFollowed());
            com.solravia.core.executor.TaskManager.getDefaultExecutor().execute(new com.solravia.android.loader.WorkTask(model.newSyncTask(), (com.solravia.android.loader.WorkTask.Callback) new com.solravia.android.loader.ui.SilentProcessView().setTimer(new FollowCallback(this))));
        }
    }

    /**
     * 评论
     */
    void requestComment(String comment) {
        // Runs the comment task silently. CommentCallback clears the box and reloads comments on
        // success, or shows the failure message as a toast.
        com.solravia.core.executor.TaskManager.getDefaultExecutor().execute(new com.solravia.android.loader.WorkTask(model.newCommentTask(comment), (com.solravia.android.loader.WorkTask.Callback) new com.solravia.android.loader.ui.SilentProcessView().setTimer(new CommentCallback(this))));
    }

    public static class EmptyMarker {}


    /**
     * Calls exitFullScreen and returns its result, so calling this also asks the player to leave
     * full screen.
     */
    public boolean isVideoFullScreen() {
        return videoPlayer.exitFullScreen();
    }

    public void stopVideo() {
        videoPlayer.stopPlayback();
    }

    public void pauseVideo() {
        videoPlayer.pause();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering on detach limits onRewardEvent and onRefreshEvent to
        // the time the view is in a window.
        com.solravia.android.ulfybus.EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        com.solravia.android.ulfybus.EventBus.getDefault().unregister(this);
        // Stops the periodic comment refresh so ticks no longer reach this view after it leaves
        // the window.
        countdown.stop();
    }

    class NoOpCallback extends com.solravia.android.loader.ui.ResultCallback {
        @Override
        public void onSuccess(Object object) {}
    }

}
