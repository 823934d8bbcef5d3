/*
 * A list footer that switches between three displays: hidden when idle, a loading row, or a
 * no-more-data text. Each show method sets the outer frame and both children at once. Callers can
 * move between any two states in any order.
 */
package com.zalravio.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;

/**
 * 用于控制列表页面底部的视图显示
 */
public class LoadMoreFooterView extends FrameLayout {
	static final int STATE_IDLE = 0;
	static final int STATE_LOADING = 1;
	static final int STATE_NO_DATA = 2;
	private View rootView;
	private LinearLayout loadingLayout;
	private TextView noDataView;
	private int state = STATE_IDLE;
	
	public LoadMoreFooterView(Context context) {
		super(context);
		initViews();
	}

	public LoadMoreFooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	private void initViews() {
		// Inflating with this frame as root attaches the layout to it and returns the frame
		// itself, so rootView is this view and its padding pads the whole footer.
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_pulltorefreshfooter, this);
		loadingLayout = (LinearLayout) findViewById(R.id.loadingLL);
		noDataView = (TextView) findViewById(R.id.noDataTV);
	}
	
	/**
	 * 额外设置头底部边界
	 */
	public void setHeaderPaddingBottom(int footerPaddingBottom) {
		rootView.setPadding(0, 0, 0, footerPaddingBottom);
	}

	public void reset() {
		state = STATE_IDLE;
		// INVISIBLE hides the footer but keeps its height in the list, unlike GONE.
		setVisibility(View.INVISIBLE);
	}

	public void showLoading() {
		state = STATE_LOADING;
		setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.VISIBLE);
		// Only one of the two children is visible at a time, so the loading row and the no-data
		// text never overlap.
		noDataView.setVisibility(View.INVISIBLE);
	}

	public void showNoData() {
		state = STATE_NO_DATA;
		setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.INVISIBLE);
		noDataView.setVisibility(View.VISIBLE);
	}
}
