/*
 * Wraps an IjkVideoView in a FrameLayout that is inflated from one layout and carries a control
 * overlay: play button, seek bar, time labels, title, full-screen and back buttons, loading bar
 * and replay panel. Clicks, seek-bar drags and taps on the video box are handled directly. The
 * video view's completion, error and info callbacks instead become message codes posted to a
 * main-looper handler. attachActivity has to run first, because orientation lookups and the
 * onResume/onPause helper calls go through the activity and helper it stores. release clears
 * pending messages, stops playback and drops the activity reference.
 */
package tcking.github.com.giraffeplayer;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

public class UlfyVideoPlayer extends FrameLayout implements View.OnClickListener, View.OnTouchListener,
		SeekBar.OnSeekBarChangeListener, tv.danmaku.ijk.media.player.d_2.b_2, tv.danmaku.ijk.media.player.d_2.c_2,
		tv.danmaku.ijk.media.player.d_2.d_3 {

	/**
	 * Codes for messages sent through handler; the video view callbacks below post these instead
	 * of changing views themselves.
	 */
	private static final int MSG_SHOW_LOADING = 0;
	private static final int MSG_HIDE_LOADING = 1;
	private static final int MSG_HIDE_CONTROLLER = 2;
	private static final int MSG_COMPLETION = 3; // 播放完毕
	private static final int MSG_ERROR = 4;
	private static final int MSG_UPDATE_PROGRESS = 6;
	private static final int MSG_HIDE_STATUS = 7;
	private static final int MSG_FADE_OUT = 8;
	private static final int MSG_RESET = 9;

	/**
	 * Values for screenMode; setScreenMode and updateVideoVisibility branch on them, and any other
	 * value leaves the views untouched.
	 */
	public static final int MODE_NORMAL = 1;
	public static final int MODE_FULL_SCREEN = 2;

	private int screenMode = MODE_NORMAL;

	private GestureDetector gestureDetector;
	/**
	 * Length in milliseconds as last read by updateProgress; both seek-bar callbacks scale
	 * progress against it, so it is only as current as the last updateProgress call.
	 */
	private long duration;
	FrameLayout operationLayout;
	/**
	 * Bound to the main looper, so posted messages are handled on the UI thread whichever thread a
	 * player callback arrives on.
	 */
	private Handler handler = new PlayerHandler(this, Looper.getMainLooper());
	private ImageView backButton;
	private TextView titleText;
	private ImageView playButton;
	private TextView currentTimeText;
	private SeekBar seekBar;
	private TextView endTimeText;
	private ImageView fullScreenButton;

	ProgressBar loadingBar;
	LinearLayout replayLayout;
	LinearLayout statusLayout;
	private TextView statusText;
	private Activity activity;
	private FrameLayout videoBox;
	IjkVideoView videoView;
	private int lastPosition;
	private String videoPath;
	private boolean touchLocked;
	/**
	 * Created in attachActivity around videoBox; it is null before that, so onResume and onPause
	 * need attachActivity first.
	 */
	private PlayerHelper videoPlayerHelper;

	public UlfyVideoPlayer(Context context) {
		super(context);
		initView();
	}

	public UlfyVideoPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public UlfyVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	@TargetApi(21)
	public UlfyVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView();
	}

	/**
	 * 获取helper
	 */
	public PlayerHelper getVideoPlayerHelper() {
		return videoPlayerHelper;
	}

	private void initView() {
		// Inflates into this view itself, so each findViewById below finds a child of the inflated
		// layout.
		LayoutInflater.from(getContext()).inflate(R.layout.view_ulfyplayer, this);
		videoBox = findViewById(R.id.videoBox);
		videoView = findViewById(R.id.ulfy_videoView);
		statusLayout = findViewById(R.id.ulfy_statusLL);
		statusText = findViewById(R.id.ulfy_statusTV);
		operationLayout = findViewById(R.id.ulfy_operationFL);
		backButton = findViewById(R.id.ulfy_backIV);
		titleText = findViewById(R.id.ulfy_titleTV);
		playButton = findViewById(R.id.ulfy_playIV);
		currentTimeText = findViewById(R.id.ulfy_currentTimeTV);
		seekBar = findViewById(R.id.ulfy_seekbarSB);
		endTimeText = findViewById(R.id.ulfy_endTimeTV);
		fullScreenButton = findViewById(R.id.ulfy_fullScreenIV);
		loadingBar = findViewById(R.id.ulfy_loadingPB);
		replayLayout = findViewById(R.id.ulfy_replayLL);

		gestureDetector = new GestureDetector(activity, new TapGestureListener());
		videoBox.setClickable(true);
		// The seek bar works in thousandths of the duration, so progress 500 is the midpoint
		// whatever the video length.
		seekBar.setMax(1000);
		// Raw touches on the video box go to gestureDetector, whose single-tap handler toggles the
		// operation overlay.
		videoBox.setOnTouchListener(this);
		// This view registers for completion, error and info events; the overriding a and b
		// methods below receive them.
		videoView.setOnCompletionListener(this);
		videoView.setOnErrorListener(this);
		videoView.setOnInfoListener(this);
		backButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		fullScreenButton.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(this);
		replayLayout.setOnClickListener(this);
	}

	/**
	 * 绑定一个Activity到控件上<br />
	 * <font color="red">这个方法必须要调用</font>
	 * 
	 * @param activity
	 *            当前加载该view的Activity
	 * @return 支持链式编程，返回自身
	 */
	public UlfyVideoPlayer attachActivity(Activity activity) {
		// getScreenOrientation dereferences this field, so it must be set before
		// toggleScreenOrientation or updateFullScreenButton run.
		this.activity = activity;
		videoPlayerHelper = new PlayerHelper(videoBox, activity);
		// Starts with every overlay hidden. updateFullScreenButton then picks the icon and
		// back-button visibility from the current orientation, and updateProgress fills the seek
		// bar and time labels.
		statusLayout.setVisibility(View.GONE);
		operationLayout.setVisibility(View.GONE);
		loadingBar.setVisibility(View.GONE);
		replayLayout.setVisibility(View.GONE);
		backButton.setVisibility(View.GONE);
		updateFullScreenButton();
		updateProgress();
		return this;
	}

	public void playVideo(String videoPath) {
		this.videoPath = videoPath;
		videoView.setVideoPath(videoPath);
		// The loading indicator is requested right after start; info codes 3 and 702 later post
		// the hide message.
		videoView.start();
		handler.sendMessage(handler.obtainMessage(MSG_SHOW_LOADING));
	}

	public void start() {
		videoView.start();
	}

	public void pause() {
		videoView.pause();
	}

	/**
	 * 回收管理
	 */
	public void stop() {
		videoView.stopPlayback();
	}

	/**
	 * 与activity生命周期关联起来执行，防止内存泄露
	 */
	public void release() {
		// Passing null removes every pending message and callback, including a delayed
		// MSG_HIDE_CONTROLLER.
		handler.removeCallbacksAndMessages(null);
		videoView.stopPlayback();
		activity = null;
	}

	public boolean exitFullScreen() {
		// Returns true only when portrait was actually requested, telling the caller whether a
		// rotation happened; reverse landscape counts as not full screen and returns false.
		if (activity != null && getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		// Back and full-screen buttons both flip orientation, so back in landscape returns to
		// portrait.
		if (v == backButton) {
			toggleScreenOrientation();
		} else if (v == fullScreenButton) {
			toggleScreenOrientation();
		} else if (v == playButton) {
			// If the video was playing, it pauses and shows the play icon. Otherwise it starts,
			// shows the stop icon and asks for the controls to hide after 500 ms.
			boolean isPlaying = videoView.isPlaying();
			if (videoView.isPlaying()) {
				videoView.pause();
			} else {
				videoView.start();
				handler.sendMessageDelayed(handler.obtainMessage(MSG_HIDE_CONTROLLER), 500);
			}
			setPlayIcon(!isPlaying);
		} else if (v == replayLayout) {
			// Replay hides the video and overlays, shows the loading bar, and restarts from the
			// remembered videoPath through playVideo.
			videoView.setVisibility(View.GONE);
			statusLayout.setVisibility(View.GONE);
			operationLayout.setVisibility(View.GONE);
			loadingBar.setVisibility(View.VISIBLE);
			replayLayout.setVisibility(View.GONE);
			playVideo(videoPath);
		}
	}

	private void toggleScreenOrientation() {
		// Only exact landscape maps to portrait; portrait, reverse portrait and reverse landscape
		// all request landscape.
		if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		updateFullScreenButton();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	/** 单击时切换操作栏的显示与隐藏 */
	private class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// Each tap flips the overlay between visible and gone; returning true marks the tap
			// handled.
			operationLayout.setVisibility(operationLayout.getVisibility() == VISIBLE ? GONE : VISIBLE);
			return true;
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// With duration 90000 ms and progress 250 this computes 22500 ms, shown as 00:22.
		String time = formatTime((int) (duration * progress * 1.0 / 1000));
		currentTimeText.setText(time);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Seeks with the cached duration, then asks the handler to hide the controls straight
		// away.
		seekTo((int) (duration * seekBar.getProgress() * 1.0 / 1000));
		handler.sendMessage(handler.obtainMessage(MSG_HIDE_CONTROLLER));
	}

	private void seekTo(int position) {
		int max = videoView.getDuration();
		// Targets are clamped to at least two seconds before the end. For a 60000 ms video, 59500
		// becomes 58000; for a 1500 ms video, max minus 2000 is negative, so the target becomes 0.
		if (position < max - 2000) {
			videoView.seekTo(position);
		} else {
			position = max - 2000 < 0 ? 0 : max - 2000;
			videoView.seekTo(position);
		}
	}

	private String formatTime(long time) {
		// Splits milliseconds into hours, minutes and seconds, showing hours only when nonzero:
		// 3725000 ms gives 01:02:05 and 65000 ms gives 01:05.
		int seconds = (int) (time / 1000);
		int secs = seconds % 60;
		int min = seconds / 60 % 60;
		int hour = seconds / 3600;
		return hour > 0 ? String.format("%02d:%02d:%02d", hour, min, secs)
				: String.format("%02d:%02d", min, secs);
	}

	public void onResume() {
		videoPlayerHelper.onResume();
	}

	public void onPause() {
		videoPlayerHelper.onPause();
		// Also re-reads the orientation to refresh the full-screen icon and back button.
		updateFullScreenButton();
	}

	/**
	 * 获取横竖屏方向
	 */
	private int getScreenOrientation() {
		int orientation;
		// Combines rotation with the display size to handle devices whose natural orientation is
		// landscape. When rotation 0 or 180 has height over width, or 90 or 270 has width over
		// height, rotation maps straight across; otherwise the mapping shifts a quarter turn. For
		// example, a wide display at ROTATION_0 reports LANDSCAPE.
		int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		if ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && height > width
				|| (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && width > height) {
			switch (rotation) {
			case Surface.ROTATION_0:
				orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				break;
			case Surface.ROTATION_90:
				orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				break;
			case Surface.ROTATION_180:
				orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
				break;
			case Surface.ROTATION_270:
				orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
				break;
			default:
				orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				break;
			}
		} else {
			switch (rotation) {
			case Surface.ROTATION_0:
				orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				break;
			case Surface.ROTATION_90:
				orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				break;
			case Surface.ROTATION_180:
				orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
				break;
			case Surface.ROTATION_270:
				orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
				break;
			default:
				orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				break;
			}
		}

		return orientation;
	}

	/**
	 * 设置标题
	 *
	 * @param title
	 */
	public UlfyVideoPlayer setTitle(CharSequence title) {
		titleText.setText(title);
		return this;
	}

	/**
	 * 设置屏幕显示模式
	 *
	 * @param screenMode
	 *            如：UlfyVideoPlayer.MODE_NORMAL常规模式，UlfyVideoPlayer.MODE_FULL_SCREEN
	 *            是全屏模式
	 */
	public UlfyVideoPlayer setScreenMode(int screenMode) {
		// Full-screen mode hides the back button and title, and makes the video and full-screen
		// button invisible rather than gone so they keep their layout space; normal mode changes
		// nothing here.
		this.screenMode = screenMode;
		switch (screenMode) {
		case MODE_NORMAL:
			break;
		case MODE_FULL_SCREEN:
			backButton.setVisibility(View.GONE);
			titleText.setVisibility(View.GONE);
			videoView.setVisibility(INVISIBLE);
			fullScreenButton.setVisibility(INVISIBLE);
			break;
		}
		return this;
	}

	private void updateFullScreenButton() {
		// Only SCREEN_ORIENTATION_LANDSCAPE counts as full screen; reverse landscape gets the
		// enter-full-screen icon and a hidden back button.
		if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			fullScreenButton.setImageResource(R.drawable.ic_fullscreen_exit_white_36dp);
			backButton.setVisibility(VISIBLE);
		} else {
			fullScreenButton.setImageResource(R.drawable.ic_fullscreen_white_24dp);
			backButton.setVisibility(GONE);
		}
	}

	final void syncPlayState() {
		// Takes the icon from the view's real playing state rather than from a click.
		setPlayIcon(videoView.isPlaying());
	}

	private void setPlayIcon(boolean playing) {
		if (playing) {
			playButton.setImageResource(R.drawable.ic_stop_white_24dp);
		} else {
			playButton.setImageResource(R.drawable.ic_play_arrow_white_24dp);
		}
	}

	final void updateProgress() {
		// Maps position to thousandths of the duration: 30000 of 120000 ms gives 250. When
		// duration is 0 or less the division is skipped and the previous progress stays. The
		// buffer bar is still set, with its percentage times 10 fitting the 0–1000 scale.
		long position = videoView.getCurrentPosition();
		long duration = videoView.getDuration();
		if (seekBar != null) {
			if (duration > 0) {
				long pos = 1000 * position / duration;
				seekBar.setProgress((int) pos);
			}
			int percent = videoView.getBufferPercentage();
			seekBar.setSecondaryProgress(percent * 10);
		}

		// Cached even when 0, so seek-bar math right after loading works against that value.
		this.duration = duration;

		currentTimeText.setText(formatTime(position));
		endTimeText.setText(formatTime(duration));
	}

	/** 播放信息回调：3 开始渲染，701 开始缓冲，702 缓冲结束 */
	@Override
	public boolean a(tv.danmaku.ijk.media.player.d_2 player, int what, int extra) {
		// Each listed code posts its loading message and all others are ignored; false is returned
		// in every case.
		switch (what) {
		case 701:
			handler.sendMessage(handler.obtainMessage(MSG_SHOW_LOADING));
			break;
		case 702:
			handler.sendMessage(handler.obtainMessage(MSG_HIDE_LOADING));
			break;
		case 3:
			handler.sendMessage(handler.obtainMessage(MSG_HIDE_LOADING));
			break;
		}
		return false;
	}

	/** 播放完成回调 */
	@Override
	public void a(tv.danmaku.ijk.media.player.d_2 player) {
		// Only posts MSG_COMPLETION; no view is changed here.
		handler.sendMessage(handler.obtainMessage(MSG_COMPLETION));
	}

	/** 播放出错回调 */
	@Override
	public boolean b(tv.danmaku.ijk.media.player.d_2 player, int what, int extra) {
		handler.sendMessage(handler.obtainMessage(MSG_ERROR));
		Toast.makeText(getContext(), "video player error", Toast.LENGTH_SHORT).show();
		return false;
	}

	final void updateVideoVisibility() {
		// Matches what setScreenMode does to the video: visible in normal mode, invisible in
		// full-screen mode, and untouched for any other value.
		if (screenMode == MODE_NORMAL) {
			videoView.setVisibility(View.VISIBLE);
		} else if (screenMode == MODE_FULL_SCREEN) {
			videoView.setVisibility(View.INVISIBLE);
		}
	}

}
