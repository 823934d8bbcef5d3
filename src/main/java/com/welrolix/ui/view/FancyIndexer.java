/*
 * A vertical side index of the letters A to Z plus "#", drawn as centred text in equal-height
 * rows. Touches map their Y position to a letter; that letter is drawn enlarged at the finger, and
 * the listener hears each new selection and each release. A fade runs through a Scroller: message
 * 1 on the handler starts it, computeScroll turns the scroller's current X into alpha, and onDraw
 * draws into an alpha layer while isFading is set. When the scroller finishes, the selection and
 * touch point are cleared.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.welrolix.R;
import com.welrolix.util.ScreenUtils;

public class FancyIndexer extends View {
	private static final String TAG = "FancyIndexer";
	
	/**
	 *  The padding of the letters from the right
	 */
	float paddingRight = 50f;
	
	/**
	 *  The Letter text size
	 */
	int textSize = 35;

	/**
	 *  The 'Active' circle size
	 */
	int  circleSize = 48;

	/**
	 *  The 'Active' Letter text size
	 */
	int activeTextSize = 52;

	/** 
	 *  The Bubble size
	 */
	float bubbleSize = 20f;

	/**
	 *  The letter color
	 */
	int textColor = 0xff417505;

	/**
	 *  The Active letter color
	 */
	int activeTextColor = 0xffd33e48;
	
	Scroller scroller;
	float scrollX;
	
	private OnTouchAssortListener touchListener;	
	
	/**
	 * A letter's position in this array is its row index, so the 27 entries split the view's
	 * height into 27 equal rows.
	 */
	private final String [] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"}; 
	/**
	 * -1 means no letter is highlighted.
	 */
	int selectedIndex = -1;

	public FancyIndexer(Context context) {
		super(context);
		
		initAttributes(null, null);
	}

	public FancyIndexer(Context context, AttributeSet attrs) {
		super(context, attrs);

		initAttributes(context, attrs);
	}
	
	public FancyIndexer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initAttributes(context, attrs);
	}

	/**
	 *  To get the xml params. 
	 *  Move to xml file if want to modify the params
	 */
	private void initAttributes(Context context, AttributeSet attrs) {
		// The one-argument constructor passes nulls, so a view built in code keeps the field
		// defaults.
		if(context != null && attrs != null) {
			TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FancyIndexer, 0, 0);

			paddingRight = array.getDimension(0, paddingRight);
			// Without an XML value the size follows screen width, e.g. 1080 / 35 = 30.
			textSize = array.getInteger(1, ScreenUtils.getScreenWidth()/35);
			circleSize = array.getInteger(2, circleSize);
			// Default active size, e.g. 1080 / 30 = 36, a little larger than the normal letters.
			activeTextSize = array.getInteger(3, ScreenUtils.getScreenWidth()/30);
			bubbleSize = array.getDimension(7, bubbleSize);
			textColor = array.getColor(8, textColor);
			activeTextColor = array.getColor(9, activeTextColor);
			array.recycle();
		}
		
		scroller = new Scroller(getContext());
		touchPoint.x = 0;
	}

	Paint paint = new Paint();
	
	protected void onDraw(Canvas canvas) {
		int height = this.getHeight();
		int width = this.getWidth();
		// Row height, e.g. 540 px / 27 = 20 px, so letter i is centred at 20*i + 10.
		float cH = (float)height/(float)letters.length;

		if (alpha != 0) {
			paint.reset();

			int ctx = 0;
			if (isFading) {
				ctx = canvas.save();				
				// While fading, the letters are drawn into an offscreen layer at the current
				// alpha, which is flattened at restoreToCount below.
				canvas.saveLayerAlpha(0, 0, width, height, alpha, Canvas.ALL_SAVE_FLAG);
			}
			int top = 0;
			for (int i = 0; i < letters.length; i++) {
				paint.setColor(textColor);
				paint.setAntiAlias(true);
				float posX = width - paddingRight;
				float posY = top + cH/2;
				paint.setTextSize(textSize);
				top += cH;
				if(i == selectedIndex) {
					paint.setColor(activeTextColor);
					paint.setFakeBoldText(true);
					paint.setTextSize(activeTextSize);
					// The selected letter follows the finger's Y instead of staying in its own
					// row.
					posY = touchPoint.y;
					drawLetter(canvas, letters[i], posX, posY);
				}else{
					drawLetter(canvas, letters[i], posX, posY);
				}				
				paint.reset();
			}
			if (isFading) {
				canvas.restoreToCount(ctx);
			}

		}
	}
	
	private void drawLetter(Canvas canvas, String letter, float posX, float posY) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Converts the centre Y into a text baseline, then clamps it so the glyph top stays below
		// 0 and the baseline stays within the height.
		float y = posY + paint.getFontSpacing() / 2 - fm.descent;
		if (y < -fm.ascent - fm.descent) {
			y = -fm.ascent - fm.descent;
		}
		if (y > getHeight()) {
			y = getHeight();
		}

		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(letter, posX, y, paint);
	}

	public boolean dispatchTouchEvent(MotionEvent event) {
				
		// For example, y = 270 on a 540 px view gives 27 * 0.5 = 13.5, truncated to 13, which is
		// "N"; y equal to the height gives 27, which is out of range.
		int newIndex = (int)(letters.length * (event.getY()/this.getHeight()));
		
			
		if (newIndex >= 0 && newIndex < letters.length) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					touchPoint.y = event.getY();
					selectedIndex = newIndex;
					if(touchListener != null) touchListener.onLetterSelected(letters[selectedIndex]);
					break;
				case MotionEvent.ACTION_UP:
					if(touchListener != null) touchListener.onReleased();
					selectedIndex = -1;
					break;
				case MotionEvent.ACTION_MOVE:
					touchPoint.y = event.getY();
					// Moves notify the listener only when the finger crosses into a different row.
					if(selectedIndex != newIndex){
						selectedIndex = newIndex;
						if(touchListener != null) touchListener.onLetterSelected(letters[selectedIndex]);
					}
					break;
			}
		} else {
			selectedIndex = -1;
			if(touchListener != null) touchListener.onReleased();
		}		
		invalidate();
		// Super is never called, so every touch is consumed here and onTouchEvent is not reached.
		return true;
	}	
	
	
	public void setOnTouchAssortListener(OnTouchAssortListener listener) {
		touchListener = listener;
	}
	
	public interface OnTouchAssortListener {
		public void onLetterSelected(String letter);
		public void onReleased();
	}
	
	boolean isScrolling = false;
	boolean isFading = false;
	int alpha = 255;
	PointF touchPoint = new PointF();

	
	Handler handler = new Handler(){
    	public void handleMessage(android.os.Message msg) {
    		switch (msg.what) {
			case 1:
				alpha = 255;
				// The scroller's X runs from 255 down to 0 in 100 ms; computeScroll maps it to
				// alpha = 255 - X, so alpha climbs from 0 back to 255.
				scroller.startScroll(255, 0, -255, 0, 100);
				isFading = true;
				invalidate();
				break;
			default:
				break;
			}
    	};
    };
    
    public void computeScroll() {
		super.computeScroll();
		
		// While the animation runs, each frame updates scrollX or alpha and invalidates so that
		// another frame follows.
		if (scroller.computeScrollOffset()) {
			if (isScrolling) {
				scrollX = scroller.getCurrX();
			}
			else if(isFading){
				alpha = 255 - scroller.getCurrX();
			}
			invalidate();
		} else if (scroller.isFinished()) {
			if(isScrolling){
				handler.sendEmptyMessage(1);
			}
			else if(isFading){
				isFading = false;
				selectedIndex = -1;
				touchPoint.x = -10000;
				touchPoint.y = -10000;
			}
		}
	}

}
