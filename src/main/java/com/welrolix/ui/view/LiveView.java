/*
 * Shows one live room. bindData takes a LiveRoomModel, and setState is the single switch that
 * moves the screen between playing, ended and paused and also runs the periodic refreshes. Four
 * RepeatTimer tickers call onTick, which maps each ticker to a setState code or, for rewardTicker,
 * to an update task. Tasks built from the model run on the default executor and report back
 * through the inner callback classes, which read this view's fields. bindData must run before any
 * tick, click or player callback, because nearly all of them read live. Entering STATE_PLAYING
 * starts three tickers, chatTicker starts only after a reward update succeeds, and detaching from
 * the window moves to STATE_PAUSED.
 */
package com.welrolix.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ShareManager;
import com.welrolix.model2.User;
import com.welrolix.page.LiveRoomModel;
import com.welrolix.util.LoginChecker;
import com.welrolix.util.ServerUrls;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoView;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@Layout(id = R.layout.view_live)
public class LiveView extends BaseView implements PLMediaPlayer.OnCompletionListener, PLMediaPlayer.OnErrorListener, PLMediaPlayer.OnInfoListener, PLMediaPlayer.OnPreparedListener, com.solravia.android.loader.RepeatTimer.TickListener {
    /**
     * setState takes these codes. Codes 1 to 3 switch the screen between playing, ended and
     * paused, and codes 4 to 6 are the refreshes that onTick triggers. Any other value falls
     * through the switch with no effect.
     */
    public static final int STATE_PLAYING = 1;
    public static final int STATE_ENDED = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_TIME_TICK = 4;
    public static final int STATE_SHOW_STATS = 5;
    public static final int STATE_CHAT_UPDATE = 6;
    @ViewById(id = R.id.liveEndTimeLengthTV)
    private TextView durationText;
    @ViewById(id = R.id.liveEndSeePeopleTV)
    private TextView endViewersText;
    @ViewById(id = R.id.liveEndBackTV)
    private TextView endBackText;
    /**
     * Lays out the live.messages entries inside redPackageLayout. It is built in initViews, given
     * a ChatAdapter in bindData, and animated in STATE_CHAT_UPDATE.
     */
    private com.solravia.android.extends_ui.controls.ItemListController itemListController;
    /**
     * Created over live.items only in STATE_PLAYING. STATE_CHAT_UPDATE uses it, and when
     * chatTicker drives that case it is already set: chatTicker is started only after a
     * rewardTicker update, and rewardTicker is started only in STATE_PLAYING.
     */
    private com.solravia.android.extends_ui.controls.DataListAdapter messageAdapter;
    private long startTime; // 收到的服务器事件文本的转换
    private int elapsedSeconds; // 计算后最终的elapses
    /**
     * Set by bindData and read by almost every method and inner callback. Package access lets
     * RewardPayClickListener read the room and state.
     */
    LiveRoomModel live;
    @ViewById(id = R.id.plVideoView)
    private PLVideoView videoView;
    @ViewById(id = R.id.liveFL)
    private FrameLayout videoContainer;
    @ViewById(id = R.id.headIV)
    private ImageView headImage;
    @ViewById(id = R.id.nameTV)
    private TextView nameText;
    @ViewById(id = R.id.peopleCountTV)
    private TextView peopleCountText;
    @ViewById(id = R.id.rewardMoneyTV)
    private TextView rewardMoneyText;
    @ViewById(id = R.id.payAttentionTV)
    private TextView followText;
    @ViewById(id = R.id.timeTV)
    private TextView timeText;
    @ViewById(id = R.id.redPackageLL)
    private LinearLayout redPackageLayout;
    @ViewById(id = R.id.chatBottomLL)
    private LinearLayout chatBottomLayout;
    @ViewById(id = R.id.chatLV)
    private ListView chatListView;
    @ViewById(id = R.id.payIV)
    private ImageView payImage;
    @ViewById(id = R.id.chatIV)
    private ImageView chatImage;
    @ViewById(id = R.id.shareIV)
    private ImageView shareImage;
    @ViewById(id = R.id.closeIV)
    private ImageView closeImage;
    /**
     * Package access so HideChatRunnable can hide it. onChatClick shows it again.
     */
    @ViewById(id = R.id.chatLL)
    LinearLayout chatLayout;
    // 聊天相关内容
    @ViewById(id = R.id.sendHeadIV)
    private ImageView sendHeadImage;
    @ViewById(id = R.id.chatET)
    private EditText chatEdit;
    @ViewById(id = R.id.sendTV)
    private TextView sendText;
    @ViewById(id = R.id.liveEndLL)
    private LinearLayout liveEndLayout;

    //=================================================================================================
    // 线程相关
    // ================================================================================================
    /** 定时获取直播时间 */
    private com.solravia.android.loader.RepeatTimer timeTicker = new com.solravia.android.loader.RepeatTimer(1000L);
    /** 定时获取云直播状态 */
    private com.solravia.android.loader.RepeatTimer statsTicker = new com.solravia.android.loader.RepeatTimer(3000L);
    /** 定时获取直播打赏 */
    private com.solravia.android.loader.RepeatTimer rewardTicker = new com.solravia.android.loader.RepeatTimer(5000L);
    /** 定时获取直播留言 */
    private com.solravia.android.loader.RepeatTimer chatTicker = new com.solravia.android.loader.RepeatTimer(1000L);
    /** 轮询任务 */
    private final int pollInterval = 5000;
    /**
     * Only the STATE_SHOW_STATS case submits to this queue.
     */
    private com.solravia.android.loader.TaskQueue requestQueue = new com.solravia.android.loader.TaskQueue();

    public LiveView(Context context) {
        super(context);
        initViews();
    }

    public LiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // 调整控件大小
        FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
        Activity currentActivity = com.solravia.android.extends_ui.activity.ActivityLauncher.getCurrentActivity();
        com.solravia.android.extends_ui.ScreenSize screenSize = com.solravia.android.extends_ui.DimenUtils.getScreenSize(currentActivity);
        videoParams.width = screenSize.getWidth();
        videoParams.height = screenSize.getHeight();

        // 红包列表管理器
        itemListController = new com.solravia.android.extends_ui.controls.ItemListController(redPackageLayout);
        itemListController.setSpacing(com.solravia.android.extends_ui.DimenUtils.dpToPx(5.0F));

        // 添加定时器监听
        timeTicker.setListener(this);
        statsTicker.setListener(this);
        rewardTicker.setListener(this);
        chatTicker.setListener(this);

        // 添加视频播放相关回调
        videoView.setOnPreparedListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
    }

    /**
     * true shows the followed label with the select_false drawable and colour, and false shows the
     * add-follow label with the select_true pair. onFollowClick passes the negated room flag, so
     * the label changes before the server replies.
     */
    void updateFollowButton(boolean following) {
        if (following) {
            followText.setBackgroundResource(R.drawable.shap_welrolix_blog_hot_tag_select_false);
            followText.setTextColor(getResources().getColor(R.color.welrolix_blog_hot_tag_select_false));
            followText.setText("已关注");
        } else {
            followText.setBackgroundResource(R.drawable.shap_welrolix_blog_hot_tag_select_true);
            followText.setTextColor(getResources().getColor(R.color.welrolix_blog_hot_tag_select_true));
            followText.setText("+关注");
        }
    }


    @Override
    public void bindData(Object data) {
        live = (LiveRoomModel) data;
        try {
            // The room date is parsed in the device's default time zone. On a ParseException only
            // a toast appears, and startTime keeps its earlier value (0 on a fresh view); the
            // duration texts then count from that value.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = format.parse(live.room.getDate());
            startTime = date.getTime(); // 服务器返回的事件转毫秒
        } catch (ParseException e) {
            com.solravia.android.extends_ui.DimenUtils.showToast("服务器返回的事件格式不正确：" + live.room.getDate());
        }

        // The sender avatar beside the chat input loads only when a User is cached. The path added
        // to the upload host is that user's getProvince() value, drawn through CircleFilter.
        User currentUser = com.solravia.android.entity.EntityCache.getSerializable(User.class);
        if (currentUser != null) {
            String province = currentUser.getProvince();
            com.solravia.android.extends_ui.image.ImageRequest request = new com.solravia.android.extends_ui.image.ImageRequest(getContext(), "http://upload.appcdn.example/" + province,
                    sendHeadImage, 8)
                    .setLoadingResId(R.drawable.default_circle_image_bg)
                    .setTransformer(new com.solravia.android.extends_ui.filter.CircleFilter());
            com.solravia.android.extends_ui.image.ImageLoader.getInstance().load(request); // 加载头像
        }

        updateFollowButton(live.room.getUser().isFollowed()); // 更新关注按钮

        // 填充红包
        itemListController.setViewProvider(new ChatAdapter());

        // 填充直播内容
        if (live.room.getStatus() == 0) {
            // Status 0 shows the end screen and status 1 starts playback; any other status leaves
            // the view unchanged. This step runs after the date parse, so startTime is already set
            // when STATE_ENDED computes the duration.
            setState(STATE_ENDED);  // 结束的状态
        } else if (live.room.getStatus() == 1) {
            setState(STATE_PLAYING);// 播放的状态
        }

    }



    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Leaving the window tears the room down even while it is still live. The player is
        // paused, every ticker gets stop(), and a leave task is sent.
        setState(STATE_PAUSED);
    }

    // ================================================================================================
    //      视频播放回调
    // ================================================================================================

    @Override
    public void onPrepared(PLMediaPlayer plMediaPlayer) {
        // Only logs. Playback is started by videoView.start() in STATE_PLAYING.
        Log.i("tag", "onPrepared");
    }

    @Override
    public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int extra) {
        // When buffering ends, a close task for the room is sent. PlayErrorCallback then decides
        // from the room status whether to show a network error or the end screen.
        if (what == PLMediaPlayer.MEDIA_INFO_BUFFERING_END) {
            com.solravia.android.loader.WorkTask task = new com.solravia.android.loader.WorkTask(live.createCloseTask(), (com.solravia.android.loader.WorkTask.Callback) new com.solravia.android.loader.ui.SilentProcessView().setTimer(new PlayErrorCallback()));
            com.solravia.core.executor.TaskManager.getDefaultExecutor().execute(task);
        }
        return false;
    }

    @Override
    public boolean onError(PLMediaPlayer plMediaPlayer, int i) {
        return false;
    }

    @Override
    public void onCompletion(PLMediaPlayer plMediaPlayer) {
        // Stream completion takes the same path as buffering end in onInfo: a close task whose
        // PlayErrorCallback checks live.room.getStatus().
        com.solravia.android.loader.WorkTask task = new com.solravia.android.loader.WorkTask(live.createCloseTask(), (com.solravia.android.loader.WorkTask.Callback) new com.solravia.android.loader.ui.SilentProcessView().setTimer(new PlayErrorCallback()));
        com.solravia.core.executor.TaskManager.getDefaultExecutor().execute(task);
    }

    /**
     * A failed request shows the network-error toast, and so does a successful one that leaves
     * status 1. Status 0 moves to STATE_ENDED, and any other status does nothing.
     */
    class PlayErrorCallback extends com.solravia.android.loader.ui.ResultCallback {
        @Override
        public void onFailure(Object error) {
            com.solravia.android.extends_ui.DimenUtils.showToast("网络错误");
        }

        @Override
        public void onSuccess(Object result) {
            if (live.room.getStatus() == 1) {
                com.solravia.android.extends_ui.DimenUtils.showToast("网络错误");
            } else if (live.room.getStatus() == 0) {
                setState(STATE_ENDED);
            }
        }
    }


    // ================================================================================================
    //     视图事件响应
    // ================================================================================================
    @ViewClick(ids = R.id.payAttentionTV)
    private void onFollowClick(View v) {
        // The button flips at once, but live.room keeps the old flag. LiveFollowCallback restores
        // the button from that flag if the request fails.
        updateFollowButton(!live.room.getUser().isFollowed()); // 本地更新一次
        com.solravia.android.loader.WorkTask task = new com.solravia.android.loader.WorkTask(live.createOperateTask(), (com.solravia.android.loader.WorkTask.Callback) new com.solravia.android.loader.ui.SilentProcessView().setTimer(new LiveFollowCallback(this)));
        com.solravia.core.executor.TaskManager.getDefaultExecutor().execute(task); // 异步发送OperateTask，但不需要进度条
    }


    @ViewClick(ids = R.id.payIV)
    private void onRewardClick(View v) {
        // The pay view is built from live.state and shown centred. Its click listener is attached
        // after the dialog is shown, and RewardPayClickListener later dismisses it and opens the
        // pay activity.
        PayDialog payView = (PayDialog) com.solravia.android.extends_ui.DimenUtils.createView(live.state);

        com.solravia.android.extends_ui.dialog.ContentDialog.Builder builder = new com.solravia.android.extends_ui.dialog.ContentDialog.Builder();
        builder.setContentView(payView);
        builder.setContentGravity(Gravity.CENTER);
        com.solravia.android.extends_ui.dialog.Dialogs.show(builder);

        // 点击打赏回调
        payView.setOnPayClickListener(new RewardPayClickListener(this));
    }

    @ViewClick(ids = R.id.closeEndIV)
    private void onDialogCloseClick(View v) {
        // Same action as onCloseClick: only the current activity is finished.
        com.solravia.android.extends_ui.activity.ActivityLauncher.finishActivity();
    }

    @ViewClick(ids = R.id.closeIV)
    private void onCloseClick(View v) {
        com.solravia.android.extends_ui.activity.ActivityLauncher.finishActivity();
    }

    // ================================================================================================
    // 封装的定时器
    // ================================================================================================
    @Override
    public void onTick(com.solravia.android.loader.RepeatTimer timer) {
        // timeTicker and statsTicker only drive setState. rewardTicker sends an update task whose
        // success calls startNow() on chatTicker unless isRunning() says otherwise.
        if (timer == timeTicker) {
            setState(STATE_TIME_TICK);
        } else if (timer == statsTicker) { // 频率较小，更新状态信息
            setState(STATE_SHOW_STATS);
        } else if (timer == rewardTicker) { // 频率较小，更新打赏频率
            com.solravia.android.loader.WorkTask task = new com.solravia.android.loader.WorkTask(live.createUpdateTask(), (com.solravia.android.loader.WorkTask.Callback) new com.solravia.android.loader.ui.SilentProcessView().setTimer(new ResumeTimerCallback()));
            com.solravia.core.executor.TaskManager.getDefaultExecutor().execute(task);
        } else if (timer == chatTicker) { // 尽快显示消息
            // The lock on live.messageItems covers the size checks, the period change and
            // setState(STATE_CHAT_UPDATE). The remove(0) inside that case therefore happens under
            // the same lock as the checks.
            synchronized (live.messageItems) {
                // When both queues are empty, chatTicker gets stop() and nothing is drawn. This
                // also guarantees sumSize > 0 for the division below.
                if (!(live.messageItems.size() > 0 || live.messages.size() > 0)) {
                    chatTicker.stop();
                    return;
                }
                final long defaultPeriod = 500L;
                int sumSize = live.messageItems.size() + live.messages.size();
                long repeatDuration = 5000;
                // The 5000 ms window is divided by the combined count of both queues and clamped
                // to 100–500 ms. For example, 4 pending entries give 1250, clamped to 500; 20 give
                // 250; 80 give 62, raised to 100.
                long perWaitMills = repeatDuration / sumSize;
                if (perWaitMills > defaultPeriod) {
                    perWaitMills = defaultPeriod;
                } else if (perWaitMills < 100) {
                    perWaitMills = 100;
                }

                // Replaces the 1000 ms period chatTicker was built with.
                chatTicker.setPeriod(perWaitMills);
                setState(STATE_CHAT_UPDATE);
            }
        }

    }

    public void setState(int state) {
        switch (state) {
            case STATE_PLAYING:
                // 更新播放背景
                videoView.setVisibility(VISIBLE);
                videoContainer.setVisibility(VISIBLE);
                liveEndLayout.setVisibility(INVISIBLE);

                String headUrl = "http://upload.appcdn.example/" + live.room.getUser().getProvince();
                com.solravia.android.extends_ui.image.ImageRequest request = new com.solravia.android.extends_ui.image.ImageRequest(getContext(), headUrl,
                        headImage, 6)
                        .setLoadingResId(R.drawable.default_circle_image_bg)
                        .setTransformer(new com.solravia.android.extends_ui.filter.CircleFilter());
                com.solravia.android.extends_ui.image.ImageLoader.getInstance().load(request); // 更新到界面

                // 聊天内容
                messageAdapter = new com.solravia.android.extends_ui.controls.DataListAdapter(live.items);
                chatListView.setAdapter(messageAdapter);

                // The host's getEmail() value is shown as the name here and is also used in the
                // share texts.
                nameText.setText(live.room.getUser().getEmail());

                // 开启定时器
                timeTicker.startNow();
                statsTicker.startNow();
                rewardTicker.startNow();

                videoView.setVideoPath(live.room.getRtmpUrl());
                videoView.setDisplayAspectRatio(PLVideoView.ASPECT_RATIO_PAVED_PARENT);
                videoView.start();
                break;
            case STATE_ENDED: // 结束后可能状态会跳转，不做去初始化
                videoView.setVisibility(INVISIBLE);
                videoContainer.setVisibility(INVISIBLE);
                liveEndLayout.setVisibility(VISIBLE);

                // Only the time and stats tickers get stop() here. rewardTicker and chatTicker are
                // left as they are.
                timeTicker.stop();
                statsTicker.stop();

                // 计算直播时长
                elapsedSeconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
                int hours = elapsedSeconds / 3600;
                int mins = elapsedSeconds / 60 - hours * 60;
                int seconds = elapsedSeconds - hours * 3600 - mins * 60;
                String hourStr = com.solravia.core.util.NumberFormatter.padZero(hours, 2);
                String minsStr = com.solravia.core.util.NumberFormatter.padZero(mins, 2);
                String secondStr = com.solravia.core.util.NumberFormatter.padZero(seconds, 2);
                String btnStr = hourStr + ":" + minsStr + ":" + secondStr;

                durationText.setText("直播时长 " + btnStr);
                // Shows the value of getMaxUserNum(), not the current userNum.
                endViewersText.setText(live.room.getMaxUserNum() + "人看过");
                break;
            case STATE_PAUSED: // 暂停直播，不暂停界面
                // Unlike STATE_ENDED, this case stops all four tickers. The leave task runs with a
                // SilentProcessView and no result callback, so its outcome is not handled here.
                videoView.pause();

                timeTicker.stop();
                statsTicker.stop();
                rewardTicker.stop();
                chatTicker.stop();
                com.solravia.core.executor.TaskManager.getDefaultExecutor().execute(
                        new com.solravia.android.loader.WorkTask(live.createLeaveTask(), new com.solravia.android.loader.ui.SilentProcessView()));
                break;
            case STATE_TIME_TICK:
                // Same arithmetic as STATE_ENDED, rerun on each timeTicker tick and written to
                // timeText. elapsedSeconds is overwritten every time; for example, a delta of
                // 59999 ms truncates to 59 s and gives parts 0, 0 and 59.
                long time = System.currentTimeMillis();
                long deltaSeconds = time - startTime;
                elapsedSeconds = (int) (deltaSeconds / 1000);
                int hours2 = elapsedSeconds / 3600;
                int mins2 = elapsedSeconds / 60 - hours2 * 60;
                int seconds2 = elapsedSeconds - hours2 * 3600 - mins2 * 60;
                String hourStr2 = com.solravia.core.util.NumberFormatter.padZero(hours2, 2);
                String minsStr2 = com.solravia.core.util.NumberFormatter.padZero(mins2, 2);
                String secondStr2 = com.solravia.core.util.NumberFormatter.padZero(seconds2, 2);
                String btnStr2 = hourStr2 + ":" + minsStr2 + ":" + secondStr2;
                timeText.setText(btnStr2);
                break;
            case STATE_SHOW_STATS: // 显示统计信息
                // RefreshStatsCallback overrides only onSuccess, so the viewer count and reward
                // total change only when the refresh task succeeds.
                com.solravia.android.loader.ui.SilentProcessView callBuilder = new com.solravia.android.loader.ui.SilentProcessView();
                callBuilder.setTimer(new RefreshStatsCallback());
                com.solravia.android.loader.WorkTask task = new com.solravia.android.loader.WorkTask(live.createRefreshTask(), callBuilder);
                // requestQueue.submit receives the task before the executor gets it.
                requestQueue.submit(task);
                com.solravia.core.executor.TaskManager.getDefaultExecutor().execute(task);
                break;
            case STATE_CHAT_UPDATE: // 优先显示最新消息(大量时，适当的延迟频繁显示，更加流畅)
                // live.messages is only animated here, never consumed. Each tick moves at most one
                // entry from the front of live.messageItems into live.items, so queued messages
                // appear one per chatTicker period.
                if (live.messages.size() > 0) {
                    itemListController.startAnimation();
                }
                if (live.messageItems.size() > 0) {
                    // isAtBottom(chatListView) is read before the row is added. Only when it is
                    // true does the list jump to the new last row.
                    boolean atBottom = com.solravia.android.extends_ui.DimenUtils.isAtBottom(chatListView);
                    live.items.add(live.messageItems.remove(0));
                    messageAdapter.notifyDataSetChanged();
                    if (atBottom) {
                        chatListView.setSelection(messageAdapter.getCount() - 1);
                    }
                }

                break;
        }
    }


    /**
     * Reads live.room when the callback runs, so the texts show whatever the room holds at that
     * moment.
     */
    class RefreshStatsCallback extends com.solravia.android.loader.ui.ResultCallback {
        @Override
        public void onSuccess(Object result) {
            peopleCountText.setText(live.room.getUserNum() + "人观看中");
            rewardMoneyText.setText("实时打赏：￥" + live.room.getMoney());
        }
    }

    /**
     * Called after each successful reward update. It starts chatTicker again if onTick stopped it
     * because both queues were empty.
     */
    class ResumeTimerCallback extends com.solravia.android.loader.ui.ResultCallback {
        @Override
        public void onSuccess(Object result) {
            if (!chatTicker.isRunning()) {
                chatTicker.startNow();
            }
        }
    }

    // ================================================================================================
    //      聊天相关
    // ================================================================================================
    @ViewClick(ids = R.id.chatIV)
    private void onChatClick(View v) {
        // When ensureLoggedIn() returns false, neither the chat row nor the keyboard is shown.
        if (LoginChecker.ensureLoggedIn()) {
            chatLayout.setVisibility(VISIBLE);
            com.solravia.android.extends_ui.activity.ActivityLauncher.showKeyboard(chatEdit);
        }
    }

    @ViewClick(ids = R.id.shareIV)
    private void onShareClick(View v) {
        // The share link carries the room's stream id. Only when a User is cached does it also
        // carry that user's id as share_user_id. The same image and link go to the five share
        // targets below, and the second and fourth of them get the longer promotional text.
        Activity ctx = com.solravia.android.extends_ui.activity.ActivityLauncher.getCurrentActivity();
        String title = live.room.getTitle();
        String imageUrl = "http://upload.appcdn.example/" + live.room.image;
        String url = ServerUrls.baseUrl + "/Assert/Weixin/www/room/live_viewer.html?stream_id=" + live.room.getStreamId();
        if (com.solravia.android.entity.EntityCache.getSerializable(User.class) != null) {
            url += "&share_user_id=" + com.solravia.android.entity.EntityCache.getSerializable(User.class).getUserId();
        }
        ShareManager.getInstance(ctx).shareToWeixin(ctx, title, String.format("「%s」正在直播，快来一起看", live.room.getUser().getEmail()), imageUrl, url);
        ShareManager.getInstance(ctx).shareToWeixinCircle(ctx, String.format("安全食品第一平台，鲜选！「%s」正在直播，快来一起看~", live.room.getUser().getEmail()), imageUrl, url);
        ShareManager.getInstance(ctx).shareToQq(ctx, title, String.format("「%s」正在直播，快来一起看", live.room.getUser().getEmail()), imageUrl, url);
        ShareManager.getInstance(ctx).shareToQzone(ctx, title, String.format("安全食品第一平台，鲜选！「%s」正在直播，快来一起看~", live.room.getUser().getEmail()), imageUrl, url);
        // This target gets the text and image only, with no title or link.
        ShareManager.getInstance(ctx).shareToSina(ctx, String.format("「%s」正在直播，快来一起看", live.room.getUser().getEmail()), imageUrl);
        // The share info is recorded with code 13 and the stream id before showPopup is called
        // with the link.
        ShareManager.getInstance(ctx).setShareInfo(13, live.room.getStreamId());
        ShareManager.getInstance(ctx).showPopup(ctx, url);
    }

    /**
     * Backs itemListController with live.messages. Both methods read the list at call time, so the
     * count and rows follow whatever the model holds.
     */
    class ChatAdapter implements com.solravia.android.extends_ui.controls.ViewProvider {
        @Override
        public int getCount() {
            return live.messages.size();
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            convertView = com.solravia.android.extends_ui.DimenUtils.createView(convertView, live.messages.get(index));
            return convertView;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to ActivityLauncher.hideKeyboardOnTouchOutside with the chat list,
        // buttons and chat row before normal dispatch. The super result is what this method
        // returns.
        com.solravia.android.extends_ui.activity.ActivityLauncher.hideKeyboardOnTouchOutside(ev, chatListView, payImage, chatImage, closeImage, chatLayout);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a growth in height hides the chat row; a shrink or an equal height leaves it
        // visible. The hide is posted to the main looper, so it runs after the current size change
        // instead of inside it.
        if (h > oldh) { // 隐藏编辑框
            new Handler(Looper.getMainLooper()).post(new HideChatRunnable(this));
        }
    }

    @ViewClick(ids = R.id.sendTV)
    private void onSendClick(View v) {
        // If DimenUtils.isEmpty(chatEdit) is true, only a hint is shown and no task is sent.
        if (com.solravia.android.extends_ui.DimenUtils.isEmpty(chatEdit)) {
            com.solravia.android.extends_ui.DimenUtils.showToast("请出入聊天内容");
        } else {
            // The text is sent as typed. ClearInputCallback empties the field only on success, so
            // a failed send keeps the message in the input.
            com.solravia.android.loader.WorkTask task = new com.solravia.android.loader.WorkTask(live.createSendTask(chatEdit.getText().toString())
                    , (com.solravia.android.loader.WorkTask.Callback) new com.solravia.android.loader.ui.SilentProcessView().setTimer(new ClearInputCallback()));
            com.solravia.core.executor.TaskManager.getDefaultExecutor().execute(task);
        }
    }

    class ClearInputCallback extends com.solravia.android.loader.ui.ResultCallback {
        @Override
        public void onSuccess(Object result) {
            chatEdit.setText("");
        }
    }


}
