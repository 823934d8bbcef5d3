/*
 * Base activity shared by every screen: locks portrait orientation, registers with the launcher
 * helper and two event buses, and installs a custom action bar whose title and buttons subclasses
 * set through the setters here. Results from other screens, permission prompts and photo pick,
 * take and crop callbacks are turned into events posted on one of the buses, so views of pages
 * subscribe to results instead of overriding callbacks. Registration in onCreate is undone in
 * onDestroy, and setContentView re-runs annotation injection each time a layout is set. Back on
 * the main screen needs two presses within two seconds to exit.
 */
package com.welrolix.ui.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ShareManager;
import com.welrolix.util.ToastUtil;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.activity.OnCropPictureListener;
import com.solravia.android.extends_ui.activity.OnPickPictureListener;
import com.solravia.android.extends_ui.activity.OnReceiveDataListener;
import com.solravia.android.extends_ui.activity.OnTackPhotoListener;
import com.solravia.android.extends_ui.activity.OnTackPhotoOrPickPictureListener;
import com.solravia.android.extends_ui.ui_inject.UIInjectHelper;
import com.solravia.android.ulfybus.EventBus;

import java.io.File;

public class BaseActivity extends FragmentActivity implements OnCropPictureListener, OnPickPictureListener,
		OnReceiveDataListener, OnTackPhotoListener, OnTackPhotoOrPickPictureListener {
	protected TextView mBack;
	protected InputMethodManager inputMethodManager;
	protected RelativeLayout mActionBarView;
	private TextView mTitle;
	private TextView mRightText;
	private TextView mGreenRightText;
	private ImageView mRightImage;
	private Context mContext;
	private TextView mCancel;
	private View mBackLine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		ActivityLauncher.onActivityCreated(this);
		UIInjectHelper.processLayoutFile(this);
		// Registered on both the per-activity bus and the default bus, so subscriber methods in
		// subclasses, such as the pay screen's @Subscribe handler, receive events from either.
		EventBus.getInstance(this).register(this);   // 单议注册事件总线
		EventBus.getDefault().register(this);

		/* 统一actionBar默认的y样式 */
		ActionBar mActionBar = getActionBar();
		this.mContext = BaseActivity.this;
		// The custom bar is inflated and installed but left hidden; screens call
		// getActionBar().show() to reveal it, and all title and button setters depend on the views
		// found here.
		if (mActionBar != null) {
			mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			mActionBarView = (RelativeLayout) LayoutInflater.from(mContext)
					.inflate(R.layout.action_bar_layout, null);
			mTitle = (TextView) mActionBarView.findViewById(R.id.title);
			mBack = (TextView) mActionBarView.findViewById(R.id.back);
			mBackLine = mActionBarView.findViewById(R.id.back_line);
			mRightText = (TextView) mActionBarView.findViewById(R.id.right_text);
			mGreenRightText = (TextView) mActionBarView.findViewById(R.id.right_text_green);
			mRightImage = (ImageView) mActionBarView.findViewById(R.id.right_image);
			mCancel = (TextView) mActionBarView.findViewById(R.id.cancel);
			mBack.setOnClickListener(new BaseBackClickListener(this));
			ActionBar.LayoutParams layout = new ActionBar.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			layout.height = getResources().getDimensionPixelOffset(R.dimen.element_margin_44dp);
			mActionBar.setCustomView(mActionBarView, layout);
			mActionBar.hide();
		}
		// A launcher tap while the app's task already exists would start a second copy on top;
		// finishing here avoids that, and the return also skips the keyboard manager setup below.
		if (!isTaskRoot()) {
			Intent intent = getIntent();
			String action = intent.getAction();
			if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
					&& action.equals(Intent.ACTION_MAIN)) {
				finish();
				return;
			}
		}
		inputMethodManager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
	}


	/**
	 * 设置状态栏颜色
	 */
	public void setStatusBarColor() {
		Window window = getWindow();
		//remove FLAG_TRANSLUCENT_STATUS flag
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// The status bar color is only set from API 21; on older devices only the window flags
		// change.
		if (Build.VERSION.SDK_INT >= 21) {
			window.setStatusBarColor(Color.parseColor("#89d663"));
		}
		View decorView = window.getDecorView();
		decorView.setSystemUiVisibility(0);

		// 设置状态栏不遮挡自定义view
		ViewGroup linearLayout = (ViewGroup) window.findViewById(android.R.id.content);
		// The first child of the content frame gets the insets listener and fitsSystemWindows, so
		// a custom layout is padded below the status bar instead of being drawn under it.
		View statusView = linearLayout.getChildAt(0);
		if (statusView != null) {
			ViewCompat.setOnApplyWindowInsetsListener(statusView, new BaseInsetsListener(this));
			ViewCompat.setFitsSystemWindows(statusView, true);
			ViewCompat.requestApplyInsets(statusView);
		}

	}

	/*
	弹出键盘
	 */
	protected void showSoftKeyboard() {
		Window win = getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		// Only toggles when the window is not already set to show the keyboard and some view has
		// focus, since a toggle otherwise would hide a visible keyboard or do nothing.
		if (params.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE && getCurrentFocus() != null) {
			inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	/**
	 * 隐藏键盘
	 */
	public void hideSoftKeyboard() {
		Window win = getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		// The focused view's window token is needed to hide the keyboard, so nothing is done when
		// no view has focus.
		if (params.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getCurrentFocus() != null) {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the three registrations made in onCreate; a subclass that skips super.onDestroy
		// would leave this activity on both buses.
		ActivityLauncher.onActivityDestroyed(this);
		EventBus.getInstance(this).unregister(this);
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results go first to the share manager and then to ActivityLauncher, which calls back
		// into this class's listener methods.
		ShareManager.getInstance(this).onActivityResult(requestCode, resultCode, data);
		ActivityLauncher.onActivityResult(this, requestCode, resultCode, data);   // 集中处理来自其他页面的返回数据

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		ActivityLauncher.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}


	/***************************处理收到的数据*************************/
	/* 可用于ActivityLauncher返回数据 */
	@Override
	public void onReceiveData(int requestCode, Bundle bundle) {
		// Posted once, on the default bus, where this activity and the views of its pages subscribe
		// (the activity is on its own bus too: a second post there reached it twice).
		EventBus.getDefault().post(new ReceiveDataEvent(requestCode, bundle));
	}

	/**
	 * Carries the launcher's request code and returned bundle; subscribers check requestCode to
	 * pick out their own results.
	 */
	public static class ReceiveDataEvent {
		public Bundle data;
		public int requestCode;
		public ReceiveDataEvent(int requestCode, Bundle data) {
			this.requestCode = requestCode;
			this.data = data;
		}
	}



	/****************************处理拍照选图相关****************************/
	@Override
	public void onPickPicture(int requestCode, File file) {
		// Pick and take results go on this activity's own bus, while the combined and crop results
		// below go on the default bus, so a subscriber must listen on the matching bus to receive
		// each kind.
		EventBus.getInstance(this).post(new BaseActivity.PickPictureEvent(requestCode, file));
	}

	@Override
	public void onTackPhoto(int requestCode, File file) {
		EventBus.getInstance(this).post(new BaseActivity.TakePhotoEvent(requestCode, file));
	}

	@Override
	public void onTackPhotoOrPickPicture(int requestCode, File file) {
		EventBus.getDefault().post(new BaseActivity.TakePhotoOrPickEvent(requestCode, file));
	}

	@Override
	public void onCropPicture(int requestCode, File file) {
		EventBus.getDefault().post(new BaseActivity.CropPictureEvent(requestCode, file));
	}

	/**
	 * This class and the three below share the same request code and file shape but are distinct
	 * types, so each subscriber receives only the result kind it declares.
	 */
	public static class PickPictureEvent {
		public int requestCode;
		public File file;

		public PickPictureEvent(int requestCode, File file) {
			this.requestCode = requestCode;
			this.file = file;
		}
	}

	public static class TakePhotoEvent {
		public int requestCode;
		public File file;

		public TakePhotoEvent(int requestCode, File file) {
			this.requestCode = requestCode;
			this.file = file;
		}
	}

	public static class TakePhotoOrPickEvent {
		public int requestCode;
		public File file;

		public TakePhotoOrPickEvent(int requestCode, File file) {
			this.requestCode = requestCode;
			this.file = file;
		}
	}

	public static class CropPictureEvent {
		public int requestCode;
		public File file;

		public CropPictureEvent(int requestCode, File file) {
			this.requestCode = requestCode;
			this.file = file;
		}
	}


	@Override
	public final void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		UIInjectHelper.processViewById(this);   // 处理自动视图注解注入
		UIInjectHelper.processViewClick(this);  // 处理自动监听器注解注入
	}

	@Override
	public final void setContentView(View view) {
		super.setContentView(view);
		UIInjectHelper.processViewById(this);   // 处理自动视图注解注入
		UIInjectHelper.processViewClick(this);  // 处理自动监听器注解注入
	}

	@Override
	public final void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		UIInjectHelper.processViewById(this);   // 处理自动视图注解注入
		UIInjectHelper.processViewClick(this);  // 处理自动监听器注解注入
	}

	@Override
	public void setTitle(int titleId) {
		// The title views exist only when an action bar was present in onCreate, so these setters
		// do nothing otherwise.
		if (mTitle != null) {
			mTitle.setText(getString(titleId));
		}
	}



	public void setTitle(String title) {
		if (mTitle != null) {
			mTitle.setText(title);
		}
	}

	public void setBackText(int resId) {
		if (mBack != null) {
		}
	}

	public void setBackText(String title) {
		if (mBack != null) {
		}
	}

	/**
	 * @param resId  图片id
	 */
	public void setRightImage(int resId) {
		mRightImage.setImageResource(resId);
	}

	public void setRightImageClickListener(View.OnClickListener listener) {
		if (mRightImage != null) {
			mRightImage.setOnClickListener(listener);
		}
	}

	public void setRightText(String str) {
		if (mRightText != null) {
			mRightText.setText(str);
		}
	}
	public void setRightGreenText(String str) {
		if (mGreenRightText != null) {
			mGreenRightText.setVisibility(View.VISIBLE);
			mGreenRightText.setText(str);
		}
	}
	public void setRightTextBackground(Drawable drawable) {
		if (mRightText != null) {
			mRightText.setBackground(drawable);
		}
	}
	public void setRightTextVisible(int visibility) {
		if (mRightText != null) {
			mRightText.setVisibility(visibility);
		}
	}

	public void setRightTextColor(int color) {
		if (mRightText != null) {
			mRightText.setTextColor(getResources().getColor(color));
		}
	}
	public void setRightTextColor(String color) {
		if (mRightText != null) {
			mRightText.setTextColor(Color.parseColor(color));
		}
	}


	public void setRightText(int resId) {
		if (mRightText != null) {
			mRightText.setText(getString(resId));
		}
	}

	public void setRightTextClickListener(View.OnClickListener listener) {
		if (mRightText != null) {
			mRightText.setOnClickListener(listener);
		}
	}
	public void setRightGreenTextClickListener(View.OnClickListener listener) {
		if (mGreenRightText != null) {
			mGreenRightText.setOnClickListener(listener);
		}
	}

	public void setCancelVisible() {
		// Cancel and back share the left slot: showing cancel hides back, and setBackVisible below
		// reverses it.
		if (mCancel != null) {
			mCancel.setVisibility(View.VISIBLE);
			mBack.setVisibility(View.GONE);
		}
	}

	public void setBackGone() {
			mBack.setVisibility(View.GONE);
			mBackLine.setVisibility(View.GONE);
	}
	public void setBackVisible() {
		if (mCancel != null) {
			mBack.setVisibility(View.VISIBLE);
			mCancel.setVisibility(View.GONE);
		}
	}

	public void setCancelListener(View.OnClickListener listener) {
		if (mCancel != null) {
			mCancel.setOnClickListener(listener);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Pads the title's left side by one action bar height per menu item; for example, if that
		// dimension is 48px and there are 2 items, the padding is 96px.
		if (mTitle != null) {
			int menuSize = menu.size();
			int paddingWidth = getResources().getDimensionPixelSize(R.dimen.action_bar_height) * menuSize;
			mTitle.setPadding(paddingWidth, 0, 0, 0);
		}
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Starts at 0, so the first back press on the main screen always shows the toast.
	 */
	private long exitTime = 0;  		//最后再按一次就退出 的时间

	@Override
	public void onBackPressed() {
		if (this instanceof MainActivity) {
			// Worked example: a press at 10000 ms shows the toast and stores 10000; a second at
			// 11500 ms is 1500 ms later, not over 2000, so the screen finishes; a press at 12500
			// ms instead would show the toast again.
			if((System.currentTimeMillis()-exitTime) > 2000){
				ToastUtil.getInstance().showShort(getString(R.string.exit_app));
				exitTime = System.currentTimeMillis();
			} else {
				finish();
			}
		} else {
			super.onBackPressed();
		}
	}

}
