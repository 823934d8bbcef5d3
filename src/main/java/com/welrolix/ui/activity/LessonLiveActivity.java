/*
 * Runs a host's live-streaming screen. It starts a camera preview from launch extras, waits for
 * the stream manager to report readiness, and then drives the UI through four RepeatTimer
 * instances that all report to onTick. One timer counts elapsed seconds, two start background
 * loads on the default executor, and the fourth feeds queued chat and red-package entries onto the
 * screen at a paced rate. Every visual change, whether a phase switch or a periodic refresh, goes
 * through setLiveState, which also stores the code it is given. The live phase must be entered
 * before the chat timer ticks, because that phase creates the adapter that chat updates use.
 */
package com.welrolix.ui.activity;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model2.User;
import com.welrolix.page.CouponListPage;
import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;
import com.live.LiveStreamManager;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.activity.PermissionRequest;
import com.solravia.android.extends_ui.controls.DataListAdapter;
import com.solravia.android.extends_ui.controls.ItemListController;
import com.solravia.android.extends_ui.controls.ViewProvider;
import com.solravia.android.extends_ui.dialog.Dialogs;
import com.solravia.android.extends_ui.filter.CircleFilter;
import com.solravia.android.extends_ui.image.ImageLoader;
import com.solravia.android.extends_ui.image.ImageRequest;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.RepeatTimer;
import com.solravia.android.loader.TaskQueue;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.SilentProcessView;
import com.solravia.android.loader.ui.ResultCallback;
import com.solravia.core.executor.TaskManager;
import com.solravia.core.util.NumberFormatter;

import org.json.JSONException;
import org.json.JSONObject;

@Layout(id = R.layout.activity_lessonlive)
public class LessonLiveActivity extends BaseActivity implements LiveStreamManager.CameraSwitchListener, LiveStreamManager.StartCallback, LiveStreamManager.ErrorListener, LiveStreamManager.StateListener, RepeatTimer.TickListener {
    @ViewById(id = R.id.qiniuLiveAFL)
    private AspectFrameLayout cameraPreviewLayout;
    @ViewById(id = R.id.qiniuLiveGSV)
    private GLSurfaceView cameraSurfaceView;
    @ViewById(id = R.id.liveFL)
    private FrameLayout livePreviewLayout;
    @ViewById(id = R.id.headIV)
    private ImageView headImage;
    @ViewById(id = R.id.nameTV)
    private TextView nameText;
    @ViewById(id = R.id.peopleCountTV)
    private TextView peopleCountText;
    @ViewById(id = R.id.rewardMoneyTV)
    private TextView rewardMoneyText;
    @ViewById(id = R.id.timeTV)
    private TextView timeText;
    @ViewById(id = R.id.redPackageLL)
    private LinearLayout redPackageLayout;
    @ViewById(id = R.id.chatLV)
    private ListView chatListView;
    @ViewById(id = R.id.cameraIV)
    private ImageView cameraButton;
    @ViewById(id = R.id.lightIV)
    private ImageView lightButton;
    @ViewById(id = R.id.eyeIV)
    private ImageView eyeButton;
    @ViewById(id = R.id.closeIV)
    private ImageView closeButton;
    @ViewById(id = R.id.noLiveBackgroundFL)
    private FrameLayout noLiveBackgroundLayout;
    @ViewById(id = R.id.livePrepareTV)
    private TextView livePrepareText;
    @ViewById(id = R.id.liveEndLL)
    private LinearLayout liveEndLayout;
    @ViewById(id = R.id.liveEndTimeLengthTV)
    private TextView liveEndTimeLengthText;
    @ViewById(id = R.id.liveEndSeePeopleTV)
    private TextView liveEndSeePeopleText;
    @ViewById(id = R.id.liveEndBackTV)
    private TextView liveEndBackText;

    /**
     * Created in onCreate; onResume and onPause reach its streaming manager, so they rely on
     * onCreate having built it.
     */
    LiveStreamManager liveManager;
    /**
     * Ticks once per second; each tick adds one to liveDurationSeconds and redraws the clock.
     */
    RepeatTimer durationTimer = new RepeatTimer(1000L);
    /**
     * Every 3 seconds runs liveData's load task, whose success redraws the viewer count and reward
     * text.
     */
    RepeatTimer giftPollTimer = new RepeatTimer(3000L);
    /**
     * Every 5 seconds runs liveData's refresh task, whose success restarts chatPollTimer if that
     * timer has stopped itself.
     */
    RepeatTimer peoplePollTimer = new RepeatTimer(5000L);
    /**
     * Starts at 1 second, but onTick recomputes its period from the queue length on every tick,
     * and the timer stops itself when both queues are empty.
     */
    RepeatTimer chatPollTimer = new RepeatTimer(1000L);

    private CouponListPage liveData;
    private ItemListController redPackageAnimator;
    /**
     * Holds the last code passed to setLiveState, refresh codes included; onBackPressed compares
     * it with stateEnded.
     */
    private int state;
    private int liveDurationSeconds;
    private boolean lightOn;
    private DataListAdapter chatAdapter;
    /**
     * Time budget over which all queued chat and red-package entries are spread; see the pacing in
     * onTick.
     */
    private final int chatBatchWindowMillis = 5000;

    private TaskQueue taskRunner = new TaskQueue();

    /**
     * Codes 0 to 2 select a screen phase; codes 3 to 5 only refresh one part of the screen and
     * leave the phase layers untouched.
     */
    private final int statePreparing = 0;
    private final int stateLive = 1;
    private final int stateEnded = 2;
    private final int stateTimeRefresh = 3;
    private final int stateStatsRefresh = 4;
    public static final int chatUpdateState = 5;

    /**
     * The timers and the stream manager get their listeners before startPreview is called, and the
     * preparing phase and the clock are drawn first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        liveData = new CouponListPage();
        durationTimer.setListener(this);
        giftPollTimer.setListener(this);
        peoplePollTimer.setListener(this);
        chatPollTimer.setListener(this);

        // The header avatar and name come from the cached User; a circle transform is applied, and
        // a placeholder shows while the image loads.
        User user = EntityCache.getSerializable(User.class);
        ImageRequest imageRequest = new ImageRequest(this, "" + user.getProvince(), headImage, 6).setLoadingResId(R.drawable.default_circle_image_bg).setTransformer(new CircleFilter());
        ImageLoader.getInstance().load(imageRequest);
        nameText.setText(user.getEmail());

        redPackageAnimator = new ItemListController(redPackageLayout);
        redPackageAnimator.setSpacing(DimenUtils.dpToPx(5.0F));
        redPackageAnimator.setViewProvider(new RedPackageAdapter());

        // Enters the preparing phase, then draws the clock once, which shows zero hours, minutes
        // and seconds because liveDurationSeconds is still 0; after this, state holds the refresh
        // code rather than the phase.
        setLiveState(statePreparing);
        setLiveState(stateTimeRefresh);

        liveManager = new LiveStreamManager();
        liveManager.setStartCallback(this);
        liveManager.setCameraSwitchListener(this);
        liveManager.setStateListener(this);
        liveManager.setErrorListener(this);
        // The stream id from the launch extras is stored on liveData before any load or refresh
        // task is built.
        liveData.couponState.setStreamId(ActivityLauncher.getExtras().getString("liveId"));

        String partJson = ActivityLauncher.getExtras().getString("liveJson");
        JSONObject jsonObject = null;
        // If liveJson cannot be parsed, the stack trace is printed, startPreview is skipped and
        // the preparing screen stays up.
        try {
            jsonObject = new JSONObject(partJson);
            liveManager.startPreview(this, cameraPreviewLayout, cameraSurfaceView, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Central UI switch. Phase codes toggle which buttons are enabled and which of the preparing,
     * live and ended layers show; refresh codes update a single widget group. It is called from
     * onCreate, the delayed start, the lifecycle and error handlers, and timer ticks.
     */
    void setLiveState(int state) {
        this.state = state;

        switch (state) {
            // While preparing, every control is disabled and the light button is hidden until a
            // camera switch reports id 0.
            case statePreparing:
                cameraButton.setEnabled(false);
                lightButton.setEnabled(false);
                eyeButton.setEnabled(false);
                closeButton.setEnabled(false);
                lightButton.setVisibility(View.GONE);
                livePreviewLayout.setVisibility(View.VISIBLE);
                noLiveBackgroundLayout.setVisibility(View.VISIBLE);
                livePrepareText.setVisibility(View.VISIBLE);
                liveEndLayout.setVisibility(View.GONE);
                break;
            // The chat adapter is created here over liveData.pending, so chatUpdateState must not
            // run before this phase.
            case stateLive:
                cameraButton.setEnabled(true);
                lightButton.setEnabled(true);
                eyeButton.setEnabled(true);
                closeButton.setEnabled(true);
                livePreviewLayout.setVisibility(View.VISIBLE);
                noLiveBackgroundLayout.setVisibility(View.GONE);
                livePrepareText.setVisibility(View.GONE);
                liveEndLayout.setVisibility(View.GONE);
                chatAdapter = new DataListAdapter(liveData.pending);
                chatListView.setAdapter(chatAdapter);
                break;
            // The ended screen shows the final duration and the maximum viewer count from
            // liveData's state.
            case stateEnded:
                cameraButton.setEnabled(false);
                lightButton.setEnabled(false);
                eyeButton.setEnabled(false);
                closeButton.setEnabled(false);
                livePreviewLayout.setVisibility(View.GONE);
                noLiveBackgroundLayout.setVisibility(View.VISIBLE);
                livePrepareText.setVisibility(View.GONE);
                liveEndLayout.setVisibility(View.VISIBLE);

                // Splits the seconds into parts. For 3725 seconds, hour is 1, min is 62 - 60 = 2
                // and second is 3725 - 3600 - 120 = 5; each part then goes through padZero with
                // width 2.
                int hour = liveDurationSeconds / (60 * 60);
                int min = liveDurationSeconds / 60 - hour * 60;
                int second = liveDurationSeconds - hour * 3600 - min * 60;
                String time = NumberFormatter.padZero(hour, 2) + ":" + NumberFormatter.padZero(min, 2) + ":" + NumberFormatter.padZero(second, 2);

                liveEndTimeLengthText.setText(time + "");
                liveEndSeePeopleText.setText(liveData.couponState.getMaxUserNum() + "");
                break;
            case stateTimeRefresh:
                // Same split as the ended case, reusing the variables declared there, but drawn
                // into the running clock.
                hour = liveDurationSeconds / (60 * 60);
                min = liveDurationSeconds / 60 - hour * 60;
                second = liveDurationSeconds - hour * 3600 - min * 60;
                time = NumberFormatter.padZero(hour, 2) + ":" + NumberFormatter.padZero(min, 2) + ":" + NumberFormatter.padZero(second, 2);
                timeText.setText(time);
                break;
            case stateStatsRefresh:
                peopleCountText.setText(liveData.couponState.getUserNum() + "");
                rewardMoneyText.setText("实时打赏：￥" + liveData.couponState.getMoney());
                break;
            // One step of the drain paced by chatPollTimer: it starts the red-package animation
            // while any coupon entries exist, and moves at most one queued update into the
            // displayed list.
            case chatUpdateState:
                if (liveData.couponList.size() > 0) {
                    redPackageAnimator.startAnimation();
                }
                if (liveData.updates.size() > 0) {
                    // The bottom check runs before the new entry is added, and the list scrolls to
                    // the last row only if that check held, so a host reading older messages is
                    // not pulled down.
                    boolean isBottom = DimenUtils.isAtBottom(chatListView);
                    liveData.pending.add(liveData.updates.remove(0));

                    chatAdapter.notifyDataSetChanged();
                    if (isBottom) {
                        chatListView.setSelection(chatAdapter.getCount() - 1);
                    }
                }
                break;
        }
    }

    /**
     * Gives redPackageAnimator one bound view per couponList entry; the count and the views are
     * read from that list on each call.
     */
    class RedPackageAdapter implements ViewProvider {
        @Override
        public int getCount() {
            return liveData.couponList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return DimenUtils.bindView(convertView, liveData.couponList.get(position));
        }
    }

    /**
     * Asks for camera and microphone permission with request code 200 and a denial message;
     * LessonLivePermissionListener handles the result.
     */
    @ViewClick(ids = R.id.cameraIV)
    private void onCameraSwitchClick(View cameraButton) {
        ActivityLauncher.requestPermission(new PermissionRequest(200, new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, "不同意此权限将无法使用摄像头切换功能", new LessonLivePermissionListener(this)));
    }

    @ViewClick(ids = R.id.lightIV)
    private void onLightClick(View lightButton) {
        // lightOn changes only here, so it tracks taps, not which camera is in use.
        lightOn = !lightOn;
        if (lightOn) {
            liveManager.getStreamingManager().turnLightOn();
        } else {
            liveManager.getStreamingManager().turnLightOff();
        }
    }

    @ViewClick(ids = R.id.eyeIV)
    private void onChatToggleClick(View eyeButton) {
        // INVISIBLE rather than GONE keeps the chat list's space in the layout while it is hidden.
        chatListView.setVisibility(chatListView.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
    }

    @ViewClick(ids = R.id.closeIV)
    private void onCloseClick(View closeButton) {
        onBackPressed();
    }

    /**
     * Once ended, back just finishes; otherwise a confirmation dialog is shown and
     * LessonLiveStopConfirmListener handles the answer.
     */
    @Override
    public void onBackPressed() {
        if (state == stateEnded) {
            finish();
        } else {
            Dialogs.showAlert("", "确定关闭直播间？\n如果关闭只能重新创建", new LessonLiveStopConfirmListener(this));
        }
    }

    @ViewClick(ids = R.id.liveEndBackTV)
    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        liveManager.getStreamingManager().resume();
    }

    /**
     * Leaving the foreground pauses the stream, stops all four timers and switches to the ended
     * screen, the same steps onError takes.
     */
    @Override
    protected void onPause() {
        super.onPause();
        liveManager.getStreamingManager().pause();
        durationTimer.stop();
        giftPollTimer.stop();
        peoplePollTimer.stop();
        chatPollTimer.stop();
        setLiveState(stateEnded);
    }

    @Override
    public void onCameraSwitching() {
        cameraButton.setEnabled(false);
        lightButton.setEnabled(false);
    }

    /**
     * Re-enables both buttons after a switch. Id 1 hides the light button and id 0 shows it; any
     * other id leaves its visibility unchanged.
     */
    @Override
    public void onCameraSwitched(int id) {
        cameraButton.setEnabled(true);
        lightButton.setEnabled(true);
        if (id == 1) {
            lightButton.setVisibility(View.GONE);
        } else if (id == 0) {
            lightButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPreparing() {

    }

    /**
     * The switch to live is posted on the main looper, so the views are touched on the UI thread
     * after the delay, whichever thread reports readiness.
     */
    @Override
    public void onReady() {
        // 延迟 2 秒后进入直播状态
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedStartRunnable(this), 2000);
    }

    /**
     * Holds the activity explicitly; when run, it enters the live phase before starting the four
     * timers, so the chat adapter exists by the first chat tick.
     */
    class DelayedStartRunnable implements Runnable {
        private final LessonLiveActivity activity;

        public DelayedStartRunnable(LessonLiveActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.setLiveState(activity.stateLive);
            activity.durationTimer.startNow();
            activity.giftPollTimer.startNow();
            activity.peoplePollTimer.startNow();
            activity.chatPollTimer.startNow();
        }
    }

    /**
     * Stops streaming and the timers as onPause does and shows the ended screen, after which back
     * finishes the activity.
     */
    @Override
    public void onError() {
        DimenUtils.showToast("");
        liveManager.getStreamingManager().pause();
        durationTimer.stop();
        giftPollTimer.stop();
        peoplePollTimer.stop();
        chatPollTimer.stop();
        setLiveState(stateEnded);
    }

    /**
     * Shared handler for all four timers, which it tells apart by identity; synchronized so that
     * ticks do not interleave their updates to the counter and queues.
     */
    @Override
    public synchronized void onTick(RepeatTimer timer) {
        if (timer == durationTimer) {
            liveDurationSeconds++;
            setLiveState(stateTimeRefresh);
        } else if (timer == giftPollTimer) {
            // The load task is both submitted to taskRunner and run on the default executor; its
            // silent callback carries StatsRefreshTask for the success case.
            SilentProcessView inlineCallback = new SilentProcessView();
            inlineCallback.setTimer(new StatsRefreshTask());
            WorkTask workTask = new WorkTask(liveData.newLoadTask(), inlineCallback);
            taskRunner.submit(workTask);
            TaskManager.getDefaultExecutor().execute(workTask);
        } else if (timer == peoplePollTimer) {
            WorkTask workTask = new WorkTask(liveData.newRefreshTask(), (WorkTask.Callback) new SilentProcessView().setTimer(new ChatPollRestartTask()));
            TaskManager.getDefaultExecutor().execute(workTask);
        } else if (timer == chatPollTimer) {
            synchronized (liveData.updates) {
                // With nothing queued, the timer stops itself until a successful refresh restarts
                // it. This check also keeps count above 0 for the division below.
                if (liveData.updates.size() <= 0 && liveData.couponList.size() <= 0) {
                    chatPollTimer.stop();
                    return;
                }

                // 待显示条目均分 5 秒，间隔限制在 100 ~ 500 毫秒之间
                long max = chatBatchWindowMillis;
                // Worked example: 10 entries give 5000 / 10 = 500 ms; 3 entries give 1666, capped
                // at 500; 100 entries give 50, raised to 100.
                long count = liveData.updates.size() + liveData.couponList.size();
                long period = max / count;

                if (period > 500L) period = 500L;
                if (period < 100L) period = 100L;

                chatPollTimer.setPeriod(period);
                setLiveState(chatUpdateState);
            }
        }
    }

    class StatsRefreshTask extends ResultCallback {
        @Override
        public void onSuccess(Object result) {
            setLiveState(stateStatsRefresh);
        }
    }

    /**
     * Restarts the chat drain only when it is not running, which avoids a second start.
     */
    class ChatPollRestartTask extends ResultCallback {
        @Override
        public void onSuccess(Object result) {
            if (!chatPollTimer.isRunning()) {
                chatPollTimer.startNow();
            }
        }
    }
}
