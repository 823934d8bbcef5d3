/*
 * Inflates the player layout into this FrameLayout, binds its widgets, and acts as state listener
 * of the embedded QiniuVideoPlayer, whose callbacks become messages on the inner PlayerHandler.
 * Handling a message switches the loading, control and play overlays. The progress message also
 * refreshes the seek bar and times, then requeues itself every second until a loading, error,
 * completion, stop or detach call removes it. Two sets of bottom controls share the playButton,
 * seekBar and text fields, which are repointed on orientation changes before FullScreenHelper
 * enlarges or restores the view tree. Sources are URL and label pairs, played by index or picked
 * from a popup selector.
 */
package com.solravia.video_player;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.item.ConsumerTypeProvider;
import com.solravia.video_player.model.VideoDataSource;
import com.solravia.video_player.view.VideoTypeSelector;
import com.solravia.video_player.viewmodel.DataSourceList;

import java.util.ArrayList;

/**
 * 视频播放器外壳，用于封装播放器内部的交互实现
 */
public class VideoPlayerShell extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, VideoControl, VideoTypeSelector.TypeSelectListener, PlayerStateListener {
    // 播放类型
    public static final int TYPE_PREVIEW = 1;
    /**
     * TYPE_FULL, the default play type, shows the type text and, if allowed, the full-screen
     * button; TYPE_PREVIEW keeps the preview image over the player and hides both.
     */
    public static final int TYPE_FULL = 2;
    // 依赖
    private QiniuVideoPlayer player;
    private FullScreenHelper fullScreenHelper;
    // 控件
    private VideoTypeSelector typeSelectView;
    /**
     * Set by playDataSource or selectDataSource. The progress message reads its label, so a source
     * must be chosen before progress updates run.
     */
    private VideoDataSource currentSource;
    private FrameLayout rootContainer;
    private FrameLayout playerContainer;
    private ImageView previewImage;
    private FrameLayout operationContainer;
    private ImageView backImage;
    private LinearLayout littleScreenBottom;
    private LinearLayout littleScreenTime;
    private LinearLayout wholeScreenBottom;
    private LinearLayout wholeScreenTime;
    /**
     * playButton through fullScreenButton point at whichever widget set, little or whole screen,
     * was initialized last. onClick compares against these fields, so only the active set's views
     * reach their branches.
     */
    private ImageView playButton;
    private SeekBar seekBar;
    private TextView currentTimeText;
    private TextView endTimeText;
    private TextView typeText;
    private ImageView fullScreenButton;
    private ProgressBar loadingBar;
    private FrameLayout playContainer;
    private ImageView topBackImage;
    // 标记变量
    private int playType = TYPE_FULL;
    /**
     * Kept so handleMessage can reapply the full-screen button's visibility on every message in
     * TYPE_FULL.
     */
    private boolean canFullScreen = true;
    // 界面状态处理
    private PlayerHandler handler = new PlayerHandler();
    // 数据变量
    private DataSourceList dataSources = new DataSourceList();
    /**
     * The index used by playCurrent; selectDataSource and setCurrentDataSource update it,
     * playDataSource does not.
     */
    private int currentIndex = 0; // 当前播放数据源索引
    /**
     * Read each time the little-screen layout is set up. At construction it is still false, so the
     * back image starts invisible.
     */
    private boolean backVisibleOnLittleScreen;
    private ImageView topPlayImage;

    public VideoPlayerShell(Context context) {
        super(context);
        initView(context);
    }

    public VideoPlayerShell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Widgets are looked up before initLittleScreenLayout runs, because that method changes
     * littleScreenBottom, wholeScreenBottom and backImage. The player is wired to this shell last,
     * and FullScreenHelper receives whichever activity ActivityLauncher reports as current at
     * construction.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_video_player_shell, this);
        rootContainer = (FrameLayout) findViewById(R.id.rootContainerFL);
        playerContainer = (FrameLayout) findViewById(R.id.ulfyVideoPlayerContainerFL);
        previewImage = (ImageView) findViewById(R.id.ulfyPreviewIV);
        operationContainer = (FrameLayout) findViewById(R.id.ulfyOperatioinFL);
        backImage = (ImageView) findViewById(R.id.ulfyBackIV);
        littleScreenBottom = (LinearLayout) findViewById(R.id.littleScreenBottomLL);
        littleScreenTime = (LinearLayout) findViewById(R.id.ulfyLittleScreenTimeLL);
        wholeScreenBottom = (LinearLayout) findViewById(R.id.wholeScreenBottomLL);
        wholeScreenTime = (LinearLayout) findViewById(R.id.wholeScreenTimeLL);
        initLittleScreenLayout();
        loadingBar = (ProgressBar) findViewById(R.id.ulfyLoadingPB);
        playContainer = (FrameLayout) findViewById(R.id.ulfyPlayFL);
        topBackImage = (ImageView) findViewById(R.id.ulfyTopBackIV);
        topPlayImage = (ImageView) findViewById(R.id.ulfyTopPlayIV);

        // 初始化状态
        playerContainer.setVisibility(INVISIBLE);
        previewImage.setVisibility(VISIBLE);
        operationContainer.setVisibility(INVISIBLE);
        loadingBar.setVisibility(INVISIBLE);
        playContainer.setVisibility(VISIBLE);

        // 设置事件
        littleScreenBottom.setOnClickListener(new ShellClickListener(this));
        wholeScreenTime.setOnClickListener(new ShellClickListener(this));
        backImage.setOnClickListener(this);
        topBackImage.setOnClickListener(this);
        topPlayImage.setOnClickListener(this);
        rootContainer.setOnClickListener(this);

        player = (QiniuVideoPlayer) findViewById(R.id.qiniuVideoPlayer);
        player.setVideoPlayerShell(this);
        fullScreenHelper = new FullScreenHelper(this, ActivityLauncher.getCurrentActivity());
    }

    private void initLittleScreenLayout() {
        littleScreenBottom.setVisibility(VISIBLE);
        wholeScreenBottom.setVisibility(GONE);
        playButton = (ImageView) findViewById(R.id.ulfyLittleScreenPlayIV);
        seekBar = (SeekBar) findViewById(R.id.ulfyLittleScreenSeekBarSB);
        currentTimeText = (TextView) findViewById(R.id.ulfyLittleScreenCurrentTimeTV);
        endTimeText = (TextView) findViewById(R.id.ulfyLittleScreenEndTimeTV);
        typeText = (TextView) findViewById(R.id.ulfyLittleScreenTypeTV);
        fullScreenButton = (ImageView) findViewById(R.id.ulfyLittleScreenFullScreenIV);
        backImage.setVisibility(backVisibleOnLittleScreen ? VISIBLE : INVISIBLE);
        // A maximum of 1000 makes seek bar progress a per-mille fraction of the duration, which
        // onStopTrackingTouch and the progress message both rely on.
        seekBar.setMax(1000);
        bindControlListeners();
    }

    private void initWholeScreenLayout() {
        littleScreenBottom.setVisibility(GONE);
        wholeScreenBottom.setVisibility(VISIBLE);
        playButton = (ImageView) findViewById(R.id.ulfyWholeScreenPlayIV);
        seekBar = (SeekBar) findViewById(R.id.ulfyWholeScreenSeekBarSB);
        currentTimeText = (TextView) findViewById(R.id.ulfyWholeScreenCurrentTimeTV);
        endTimeText = (TextView) findViewById(R.id.ulfyWholeScreenEndTimeTV);
        typeText = (TextView) findViewById(R.id.ulfyWholeScreenTypeTV);
        fullScreenButton = (ImageView) findViewById(R.id.ulfyWholeScreenFullScreenIV);
        // The whole-screen layout always shows the back image, whatever backVisibleOnLittleScreen
        // says.
        backImage.setVisibility(VISIBLE);
        seekBar.setMax(1000);
        bindControlListeners();
    }

    /**
     * getThumb needs API 16, hence the target annotation. Margins are adjusted before
     * super.onLayout places the children.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        seekBar.setThumbOffset(seekBar.getThumb().getIntrinsicWidth() / 2);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 该部分代码用于，全屏模式下，seekBar依然能延伸出去，能够在视频内的底部居中
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) seekBar.getLayoutParams();
            // In landscape the seek bar overhangs its row by one thumb width on each side and is
            // lifted by half its own height plus the time row's height. For example, a 30 px
            // thumb, 20 px bar and 48 px row give margins of -30, -30 and -58.
            layoutParams.leftMargin = -seekBar.getThumb().getIntrinsicWidth();
            layoutParams.rightMargin = -seekBar.getThumb().getIntrinsicWidth();
            layoutParams.topMargin = -(seekBar.getMeasuredHeight() / 2 + wholeScreenTime.getMeasuredHeight());
        } else {
            // 该部分代码用于，小屏模式下，seekBar的thumb不能超过进度显示的边界范围
            littleScreenTime.setPadding(seekBar.getThumb().getIntrinsicWidth(), 0, 0, 0);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    private void bindControlListeners() {
        playButton.setOnClickListener(this);
        typeText.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // seek被拖住的时候，不再触发progress更新
        if (fromUser) {
            // Dragging cancels the pending refresh so the loop cannot move the thumb under the
            // finger. Nothing here restarts it; that happens at the next showControls call or
            // play-button click.
            handler.removeMessages(PlayerHandler.MSG_PROGRESS, this);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is per-mille of the duration: 250 on a 120000 ms video seeks to 30000 ms.
        seekTo(seekBar.getProgress() * player.getDuration() / 1000);
    }

    // 显示加载
    @Override
    public void showLoading() {
        // Each state call posts a message tagged with this view, then removes pending progress
        // messages carrying the same tag. This stops the one-second loop until showControls
        // restarts it.
        Message msg = handler.obtainMessage(PlayerHandler.MSG_LOADING, this);
        handler.sendMessage(msg);
        handler.removeMessages(PlayerHandler.MSG_PROGRESS, this);
    }

    // 播放（显示操作控件）
    @Override
    public void showControls() {
        // MSG_PAUSED is queued before the progress message, so the controls show first. The
        // progress handling then sets lastWhat to MSG_PROGRESS, which enables tap-to-toggle on the
        // root.
        Message msg = handler.obtainMessage(PlayerHandler.MSG_PAUSED, this);
        handler.sendMessage(msg);
        scheduleProgressUpdate(0);
    }


    // 播放错误
    @Override
    public void showError() {
        Message msg = handler.obtainMessage(PlayerHandler.MSG_ERROR, this);
        handler.sendMessage(msg);
        handler.removeMessages(PlayerHandler.MSG_PROGRESS, this);
    }

    // 播放完成
    @Override
    public void showCompleted() {
        Message msg = handler.obtainMessage(PlayerHandler.MSG_COMPLETED, this);
        handler.sendMessage(msg);
        handler.removeMessages(PlayerHandler.MSG_PROGRESS, this);
    }

    private void scheduleProgressUpdate(long delay) {
        // Removing first keeps at most one progress message queued, so repeated calls do not start
        // parallel loops.
        handler.removeMessages(PlayerHandler.MSG_PROGRESS, this);
        Message msg = handler.obtainMessage(PlayerHandler.MSG_PROGRESS, this);
        if (delay <= 0) {
            handler.sendMessage(msg);
        } else {
            handler.sendMessageDelayed(msg, delay);
        }
    }

    /**
     * View.onConfigurationChanged is delivered only when the activity handles the change itself
     * instead of being recreated. Controls are rebound first; FullScreenHelper then reads the new
     * orientation from the activity resources.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏使用全屏布局
            initWholeScreenLayout();
        } else {
            initLittleScreenLayout();
        }
        fullScreenHelper.updateOrientationLayout();

    }

    /**
     * The four-argument showAsDropDown with a gravity needs API 19, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View view) {
        // In portrait, back finishes the activity; in landscape it only requests portrait, and the
        // layout swap follows from onConfigurationChanged.
        if (view == backImage || view == topBackImage) {
            if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                ActivityLauncher.finishActivity();
            } else {
                exitFullScreen();
            }
        } else if (view == playButton) {
            // The player is paused or started in place, unlike togglePlayPause, which reloads the
            // source. The immediate refresh swaps the button icon.
            if (isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
            scheduleProgressUpdate(0);
        } else if (view == typeText) {
            // The selector is created once and rebound to the current list on every open, while a
            // new focusable PopupWindow is built each time.
            if (typeSelectView == null) {
                typeSelectView = (VideoTypeSelector) DimenUtils.createView(dataSources);
                typeSelectView.setTypeSelectListener(this);
            }
            typeSelectView.bind(dataSources);
            PopupWindow pop = new PopupWindow(typeSelectView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            typeSelectView.setPopupWindow(pop);
            pop.setTouchable(true);
            pop.setOutsideTouchable(true);
            // A background drawable is set so outside touches can dismiss the popup; older
            // platform versions need one for this.
            pop.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            // The offsets place the popup above the type text instead of below it. For example, in
            // landscape a 60 px-wide text gives xoff -30. A 48 px time row, 24 px text, 200 px
            // selector and 2 dp as 4 px give yoff -(12 + 24 + 200 + 4) = -240.
            int xoff = -(typeText.getMeasuredWidth() / 2);
            int yoff;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                typeSelectView.setLittleScreen(false);
                DimenUtils.measureView(typeSelectView);
                yoff = -((wholeScreenTime.getMeasuredHeight() - typeText.getMeasuredHeight()) / 2 + typeText.getMeasuredHeight() + typeSelectView.getMeasuredHeight() + DimenUtils.dpToPx(2.0F));
            } else {
                typeSelectView.setLittleScreen(true);
                DimenUtils.measureView(typeSelectView);
                yoff = -((littleScreenBottom.getMeasuredHeight() - typeText.getMeasuredHeight()) / 2 + typeText.getMeasuredHeight() + typeSelectView.getMeasuredHeight());
            }
            pop.showAsDropDown(typeText, xoff, yoff, Gravity.NO_GRAVITY);
        } else if (view == fullScreenButton) {
            // Only the requested orientation changes here; the controls and the enlarged layout
            // follow through onConfigurationChanged.
            if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ActivityLauncher.getCurrentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                ActivityLauncher.getCurrentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (view == topPlayImage) {
            togglePlayPause();
        } else if (view == rootContainer) {
            // Controls toggle only while the progress loop was the last handled message; during
            // loading, error or completion, taps on the root do nothing.
            if (handler.getLastWhat() == PlayerHandler.MSG_PROGRESS) {
                operationContainer.setVisibility(operationContainer.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
            }
        }
    }

    /**
     * Formats as hours, minutes and seconds with no cap on hours: 3725000 ms becomes 01:02:05.
     */
    private String formatTime(long ms) {
        int totalSeconds = (int) (ms / 1000);
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * 退出全屏模式
     */
    public boolean exitFullScreen() {
        // Returns true only when a switch to portrait was requested, and false when the screen is
        // not in landscape.
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityLauncher.getCurrentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        } else {
            return false;
        }
    }

    public void stopPlayback() {
        player.stopPlayback();
        handler.removeMessages(PlayerHandler.MSG_PROGRESS, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching only removes queued messages and keeps lastWhat, so a loop that was running
        // when the view left the window restarts on reattach.
        if (handler.getLastWhat() == PlayerHandler.MSG_PROGRESS) {
            scheduleProgressUpdate(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending refreshes are dropped so the handler does not keep rescheduling itself and
        // updating a detached view.
        handler.removeMessages(PlayerHandler.MSG_PROGRESS, this);
        super.onDetachedFromWindow();
    }

    @Override
    public void selectDataSource(VideoDataSource source) {
        // The identity check makes reselecting the current source a no-op. Otherwise the selection
        // flags are rewritten, the index follows the list position, and the new path plays from
        // the old source's position.
        if (currentSource != source) {
            currentSource = source;
            for (ConsumerTypeProvider item : dataSources.list) {
                VideoDataSource sourceItem = (VideoDataSource) item;
                sourceItem.selected = sourceItem == currentSource;
            }
            currentIndex = dataSources.list.indexOf(source);

            // The position is read before setVideoPath replaces the source, so the new source is
            // sought to the same time offset.
            long currentSeekPostion = player.getCurrentPosition();
            player.pause();
            player.setVideoPath(currentSource.url);
            player.seekTo(currentSeekPostion);
            player.start();
            showLoading();
        }
    }

    /**
     * 添加视频数据源
     */
    @Override
    public void addDataSource(String url, String label) {
        // The list is created on first add. Sources are appended without duplicate checks, so the
        // same URL may appear twice with separate selection flags.
        if (dataSources.list == null) {
            dataSources.list = new ArrayList<>();
        }
        VideoDataSource videoDataSource = new VideoDataSource();
        videoDataSource.url = url;
        videoDataSource.label = label;
        dataSources.list.add(videoDataSource);
    }

    /**
     * 获取视频数据源个数
     */
    public int getDataSourceCount() {
        return dataSources.list.size();
    }

    /**
     * 设置当前播放索引
     */
    public void setCurrentDataSource(int index) {
        // Only records the index; nothing plays until playCurrent passes it to playDataSource.
        currentIndex = index;
    }

    /**
     * 播放当前索引的数据源
     */
    @Override
    public void playCurrent() {
        playDataSource(currentIndex);
    }

    /**
     * 播放指定索引的数据源
     */
    public void playDataSource(int index) {
        // Only the source at index is marked selected, and an index outside the list makes
        // list.get throw. Playback starts from the beginning of the new path, unlike
        // selectDataSource.
        for (int i = 0; i < dataSources.list.size(); i++) {
            ((VideoDataSource) dataSources.list.get(i)).selected = (i == index);
        }
        currentSource = (VideoDataSource) dataSources.list.get(index);
        player.setVideoPath(currentSource.url);
        player.start();
        showLoading();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void seekTo(long ms) {
        player.seekTo(ms);
    }

    @Override
    public void togglePlayPause() {
        // When paused, this calls playCurrent, which sets the path again and restarts loading
        // rather than resuming the player in place.
        if (player.isPlaying()) {
            player.pause();
        } else {
            playCurrent();
        }
    }

    @Override
    public void switchToLittleScreen() {
        // Selector callbacks only rebind the control widgets; the window flags and the enlarged
        // layout are not touched.
        initLittleScreenLayout();
    }

    @Override
    public void switchToWholeScreen() {
        initWholeScreenLayout();
    }

    public void setPlayType(int type) {
        playType = type;
    }

    public void setBackIVVisiableOnLittleScreen(boolean visiable) {
        backVisibleOnLittleScreen = visiable;
        // Applies at once and is stored for later little-screen setups.
        backImage.setVisibility(backVisibleOnLittleScreen ? VISIBLE : GONE);
    }


    public void setCanFullScreen(boolean canFullScreen) {
        this.canFullScreen = canFullScreen;
        // The stored flag is reapplied by every handled message in TYPE_FULL.
        fullScreenButton.setVisibility(canFullScreen ? VISIBLE : GONE);
    }

    // 界面控制类
    class PlayerHandler extends Handler {
        /**
         * Every message is posted with this shell as its object, so removeMessages can target them
         * by that tag.
         */
        private static final int MSG_LOADING = 1;   // 加载提示图标
        private static final int MSG_PAUSED = 2;    // 展示控制条
        private static final int MSG_ERROR = 3;     // 展示错误提示
        private static final int MSG_COMPLETED = 4; // 视频播放完成
        private static final int MSG_PROGRESS = 5;  // 更新播放进度条

        /**
         * Code of the most recently handled message, 0 before any; read by the root tap and by
         * onAttachedToWindow.
         */
        private int lastWhat;

        /**
         * The no-argument Handler constructor binds it to the looper of the thread that builds
         * this view, so messages run on that thread.
         */
        @Override
        public void handleMessage(Message msg) {
            // lastWhat is set before any view changes. The play-type visibility rules run for
            // every message before the per-code changes.
            lastWhat = msg.what;
            if (playType == TYPE_FULL) {
                playerContainer.setVisibility(VISIBLE);
                previewImage.setVisibility(INVISIBLE);
                typeText.setVisibility(VISIBLE);
                fullScreenButton.setVisibility(canFullScreen ? VISIBLE : GONE);
            } else if (playType == TYPE_PREVIEW) {
                playerContainer.setVisibility(VISIBLE);
                previewImage.setVisibility(VISIBLE);
                typeText.setVisibility(GONE);
                fullScreenButton.setVisibility(GONE);
            }
            switch (msg.what) {
                case MSG_LOADING: // 提示
                    operationContainer.setVisibility(INVISIBLE);
                    loadingBar.setVisibility(VISIBLE);
                    playContainer.setVisibility(INVISIBLE);
                    break;
                case MSG_PAUSED: // 展示控制条
                    operationContainer.setVisibility(VISIBLE);
                    loadingBar.setVisibility(INVISIBLE);
                    playContainer.setVisibility(INVISIBLE);
                    break;
                case MSG_ERROR:
                    operationContainer.setVisibility(INVISIBLE);
                    loadingBar.setVisibility(INVISIBLE);
                    playContainer.setVisibility(VISIBLE);
                    Toast.makeText(getContext(), "播放错误", Toast.LENGTH_SHORT).show();
                    break;
                case MSG_COMPLETED:
                    operationContainer.setVisibility(INVISIBLE);
                    loadingBar.setVisibility(INVISIBLE);
                    playContainer.setVisibility(VISIBLE);
                    break;
                case MSG_PROGRESS: // 当前播放进度
                    // The icon follows the player's state at each tick, so while the loop runs, a
                    // pause from any path shows within a second.
                    if (isPlaying()) {
                        playButton.setImageResource(R.drawable.icon_pause_nor);
                    } else {
                        playButton.setImageResource(R.drawable.icon_play_nor);
                    }
                    // 时长未知时进度为0
                    long duration = player.getDuration();
                    // Position as per-mille of duration: 30000 ms of 120000 ms gives 250.
                    seekBar.setProgress(duration > 0 ? (int) (1000 * player.getCurrentPosition() / duration) : 0);
                    currentTimeText.setText(formatTime(player.getCurrentPosition()) + "/");
                    endTimeText.setText(formatTime(player.getDuration()));
                    typeText.setText(currentSource.label);
                    // Requeues itself one second later; the loop ends only when a removeMessages
                    // call drops this message.
                    scheduleProgressUpdate(1000);
                    break;
            }
        }

        /**
         * 获取最后一个消息类型
         */
        public int getLastWhat() {
            return lastWhat;
        }
    }

    /**
     * 获取预览界面的返回图标
     */
    public ImageView getTopBackIV() {
        // Exposes the top back image, whose click listener is already this shell; a click finishes
        // the activity or leaves landscape.
        return topBackImage;
    }

    /**
     * 获取预览图
     */
    public ImageView getUlfyPreviewIV() {
        return previewImage;
    }
}
