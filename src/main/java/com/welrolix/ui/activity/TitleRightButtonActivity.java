/*
 * Base screen whose title bar shows either text or an image on its right, above a content frame
 * for subclasses. The right text exists as two views, rightText and rightNormalText, and the mode
 * picks which one is visible. The text and colour setters update both views, so switching modes
 * keeps them alike. Right-area clicks go to an optional RightButtonListener, and resume and pause
 * are reported to Umeng's MobclickAgent.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.umeng.analytics.MobclickAgent;

/** 带有右按钮的标题Activity */
@Layout(id = R.layout.activity_title_rightbutton_content)
public class TitleRightButtonActivity extends BaseActivity {
    /**
     * Mode values for setRightMode: 1 shows rightText, 2 shows rightNormalText, and any other
     * value hides both.
     */
    public static final int MODE_RIGHT_TEXT = 1;
    public static final int MODE_RIGHT_NORMAL_TEXT = 2;

    @ViewById(id = R.id.rightTextFL)
    private FrameLayout rightTextFrame;
    @ViewById(id = R.id.titleTV) protected TextView titleText;
    @ViewById(id = R.id.rightFL) protected FrameLayout rightFrame;
    @ViewById(id = R.id.rightTV) protected TextView rightText;
    @ViewById(id = R.id.rightNormalTV) protected TextView rightNormalText;
    @ViewById(id = R.id.rightIV) protected ImageView rightImage;
    @ViewById(id = R.id.contentFL) protected FrameLayout contentFrame;

    private RightButtonListener rightButtonListener;
    /**
     * Starts at MODE_RIGHT_TEXT and is applied in onCreate. setRightMode replaces it.
     */
    private int rightButtonMode = MODE_RIGHT_TEXT;

    public interface RightButtonListener {
        public void onRightButtonClick(View view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the stored mode so only one right text view is visible from the start.
        setRightMode(rightButtonMode);
    }

    @Override
    public final void setTitle(String title) {
        // Unlike TitleContentActivity, an empty string is applied here; only null is ignored.
        if (title != null) {
            titleText.setText(title);
        }
    }

    /**
     * Shows the text frame and hides the image. INVISIBLE keeps the image's space in the layout.
     * Both text views get the text so it survives a mode change, and null keeps the old text.
     */
    public final void setRightText2(String text) {
        rightTextFrame.setVisibility(View.VISIBLE);
        rightImage.setVisibility(View.INVISIBLE);
        if (text != null) {
            rightText.setText(text);
            rightNormalText.setText(text);
        }
    }

    /**
     * Colours both text views for the same reason, and also switches the right side from image to
     * text.
     */
    public final void setRightTextColor2(int color) {
        rightTextFrame.setVisibility(View.VISIBLE);
        rightText.setTextColor(color);
        rightNormalText.setTextColor(color);
        rightImage.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides both text views first, then shows the one for the mode. For example, mode 2 leaves
     * only rightNormalText visible.
     */
    public void setRightMode(int mode) {
        this.rightButtonMode = mode;
        rightText.setVisibility(View.GONE);
        rightNormalText.setVisibility(View.GONE);
        switch (mode) {
            case MODE_RIGHT_TEXT:
                rightText.setVisibility(View.VISIBLE);
                break;
            case MODE_RIGHT_NORMAL_TEXT:
                rightNormalText.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The reverse of setRightText2: the text frame goes INVISIBLE and the image shows the given
     * drawable resource.
     */
    public final void setRightImage2(int resId) {
        rightTextFrame.setVisibility(View.INVISIBLE);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(resId);
    }

    public final FrameLayout getContentFrame() {
        return contentFrame;
    }

    public final void setRightButtonListener(RightButtonListener rightButtonListener) {
        this.rightButtonListener = rightButtonListener;
    }

    @ViewClick(ids = R.id.backFL)
    private void onBackClick(View view) {
        onBackPressed();
    }

    @ViewClick(ids = R.id.rightFL)
    private void onRightButtonClick2(View view) {
        // A click with no listener set does nothing.
        if (rightButtonListener != null) {
            rightButtonListener.onRightButtonClick(view);
        }
    }

    // 页面统计
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
