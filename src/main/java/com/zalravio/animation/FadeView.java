/*
 * A pull-to-refresh header that draws one filled dot. The dot's radius follows how far the header
 * is pulled and stays full while refreshing. When a refresh is prepared, the view registers hook
 * as the refresh-complete hook; the fade animation's end listener gets the same hook. onUIReset
 * restores full opacity and an empty dot.
 */
package com.zalravio.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.animation.Animation;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 下拉刷新的头部：下拉时圆点随拉动距离放大，刷新完成时淡出后再收起头部
 */
public class FadeView extends android.view.View implements PtrUIHandler {
	float alpha = 1;
	final Drawable target;
	final Animation animation;
	private final StartAnimationTask hook;
	private float percent;

	public FadeView(Context context) {
		super(context);
		ShapeDrawable dot = new ShapeDrawable(new OvalShape());
		dot.getPaint().setColor(0xff89d663);
		target = dot;
		hook = new StartAnimationTask(this);
		animation = new FadeAnimation(this);
		animation.setDuration(200);
		animation.setAnimationListener(new AnimationEndListener(this, hook));
		setMinimumHeight((int) (60 * context.getResources().getDisplayMetrics().density));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the full given width, but the height is fixed at the 60 dp minimum whatever the
		// parent offers.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getSuggestedMinimumHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// getHeight() / 4 is integer division done before the float product: a 160 px header
		// pulled to 50% gives a radius of 20. The cap at 1 stops the dot growing when the header
		// is over-pulled.
		int radius = (int) (getHeight() / 4 * Math.min(1, percent));
		target.setBounds(getWidth() / 2 - radius, getHeight() / 2 - radius, getWidth() / 2 + radius, getHeight() / 2 + radius);
		target.draw(canvas);
	}

	@Override
	public void onUIReset(PtrFrameLayout frame) {
		alpha = 1;
		target.setAlpha(255);
		percent = 0;
		invalidate();
	}

	@Override
	public void onUIRefreshPrepare(PtrFrameLayout frame) {
		frame.setRefreshCompleteHook(hook);
	}

	@Override
	public void onUIRefreshBegin(PtrFrameLayout frame) {
		percent = 1;
		invalidate();
	}

	@Override
	public void onUIRefreshComplete(PtrFrameLayout frame) {
	}

	@Override
	public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
		percent = ptrIndicator.getCurrentPercent();
		invalidate();
	}
}
