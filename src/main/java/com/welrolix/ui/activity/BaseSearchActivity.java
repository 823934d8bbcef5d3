/*
 * A title-bar activity whose views come from activity_base_search through the @Layout, @ViewById
 * and @ViewClick annotations; subclasses put their content in getContentContainer. The right side
 * shows either a text button or an image button, never both, and a tap on either goes to the
 * SearchListener. The back area calls onBackPressed.
 */
package com.welrolix.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;

/** 标题栏带右侧按钮（文字或图片）的Activity，内容放在getContentContainer里 */
@Layout(id = R.layout.activity_base_search)
public class BaseSearchActivity extends BaseActivity {
    @ViewById(id = R.id.titleTV) private TextView titleText;
    @ViewById(id = R.id.rightTV) private TextView rightText;
    @ViewById(id = R.id.rightIV) private ImageView rightImage;
    @ViewById(id = R.id.contentFL) private FrameLayout contentFrame;

    private SearchListener searchListener;

    /** 右侧按钮的点击 */
    public interface SearchListener {
        void onRightButtonClick(View view);
    }

    @Override
    public void setTitle(String title) {
        // A null title leaves the current text in place instead of clearing it.
        if (title != null) {
            titleText.setText(title);
        }
    }

    /** 右侧显示文字按钮 */
    public void setRightButtonText(String text) {
        // The image is hidden before the text is shown, so only one right button is ever visible;
        // setRightImage does the mirror image of this.
        rightImage.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(text);
    }

    /**
     * Applies only to the text button. The image button has no color setting here.
     */
    public void setRightButtonColor(int color) {
        rightText.setTextColor(color);
    }

    /** 右侧显示图片按钮 */
    @Override
    public void setRightImage(int resId) {
        rightText.setVisibility(View.GONE);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(resId);
    }

    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public FrameLayout getContentContainer() {
        return contentFrame;
    }

    @ViewClick(ids = R.id.backFL)
    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Both right buttons share this handler, and view tells which one was tapped. With no listener
     * set, the tap does nothing.
     */
    @ViewClick(ids = {R.id.rightTV, R.id.rightIV})
    private void onRightClick(View view) {
        if (searchListener != null) {
            searchListener.onRightButtonClick(view);
        }
    }
}
