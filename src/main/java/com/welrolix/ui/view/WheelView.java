/*
 * A vertical picker built on ScrollView: setItems fills a column of equal-height text rows padded
 * by blank rows, and the view is sized to three rows, with the middle row as the selection.
 * Lifting a finger starts a SnapRunnable that waits for the scroll to settle, rounds to the
 * nearest row and reports a changed index to the listener. setSeletion moves the wheel through a
 * posted ScrollToSelectionRunnable. Each scroll recolours the rows so only the middle one is dark.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：一次显示三项，中间一项为选中项。滑动停止后对齐到最近的一项并通知监听者。
 */
public class WheelView extends ScrollView {
    private static final int OFFSET = 1;            // 选中项上下各留的空项数
    private static final int ITEM_HEIGHT_DP = 40;

    private LinearLayout container;
    private List<String> items = new ArrayList<>();
    private int itemHeight;
    private int selectedIndex;
    private WheelViewListener onWheelViewListener;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        // Row height in pixels: at density 2.0 each row is 80 px and the view is 240 px tall.
        itemHeight = Math.round(ITEM_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public void setItems(List<String> list) {
        // Copies the list, so later changes to the caller's list don't reach the wheel;
        // selectedIndex keeps its old value.
        items = new ArrayList<>(list);
        container.removeAllViews();
        // One blank row above and below lets the first and last items reach the middle slot, so
        // scrollY / itemHeight equals the selected item's index.
        for (int i = 0; i < OFFSET; i++) {
            container.addView(createItemView(""));
        }
        for (String item : items) {
            container.addView(createItemView(item));
        }
        for (int i = 0; i < OFFSET; i++) {
            container.addView(createItemView(""));
        }
        applyHeight();
        refreshColors();
    }

    private void applyHeight() {
        // Skipped when the view has no layout params yet, for example a wheel made in code and not
        // yet added to a parent; the height is then left unset.
        if (getLayoutParams() != null) {
            getLayoutParams().height = itemHeight * (OFFSET * 2 + 1);
            setLayoutParams(getLayoutParams());
        }
    }

    private TextView createItemView(String text) {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setText(text);
        return textView;
    }

    /**
     * 选中指定序号的项（方法名沿用调用方的拼写）
     */
    public void setSeletion(int index) {
        // Out-of-range indexes are ignored, and so is every index on an empty wheel.
        if (index < 0 || index >= items.size()) {
            return;
        }
        selectedIndex = index;
        // The scroll runs on a later turn of the main loop, after pending layout of the rows. The
        // listener is told at once, even if the index didn't change.
        post(new ScrollToSelectionRunnable(this));
        notifySelected();
    }

    public void setOnWheelViewListener(WheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshColors();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // A fling keeps moving after the finger lifts, so the snap check starts 50 ms later
            // with the current position and repeats until the position stops changing.
            postDelayed(new SnapRunnable(this, getScrollY()), 50);
        }
        return handled;
    }

    /**
     * 滚动停止后对齐到最近的一项
     */
    final void snap(int lastScrollY) {
        // Still moving since the last check: carry the new position forward and check again in 50
        // ms.
        if (lastScrollY != getScrollY()) {
            postDelayed(new SnapRunnable(this, getScrollY()), 50);
            return;
        }
        // Nearest row: with 80 px rows, scrollY 130 gives 1.625, which rounds to 2, so the wheel
        // scrolls to 160. The clamp keeps the index within the items, and gives 0 for an empty
        // list.
        int index = Math.round(getScrollY() / (float) itemHeight);
        index = Math.max(0, Math.min(index, items.size() - 1));
        smoothScrollTo(0, index * itemHeight);
        if (index != selectedIndex) {
            selectedIndex = index;
            notifySelected();
        }
    }

    final void scrollToSelection() {
        scrollTo(0, selectedIndex * itemHeight);
        refreshColors();
    }

    private void notifySelected() {
        if (onWheelViewListener != null && selectedIndex < items.size()) {
            onWheelViewListener.onWheelSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    private void refreshColors() {
        // Child index of the middle row is the scroll index plus the blank top rows, so at scrollY
        // 0 child 1, the first item, is dark.
        int center = Math.round(getScrollY() / (float) itemHeight) + OFFSET;
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == center ? Color.parseColor("#333333") : Color.parseColor("#bbbbbb"));
        }
    }

    /**
     * 选中项改变的回调
     */
    public static class WheelViewListener {
        public void onWheelSelected(int selectedIndex, String item) {
        }
    }

    static class SnapRunnable implements Runnable {
        final WheelView wheelView;
        final int scrollY;

        SnapRunnable(WheelView wheelView, int scrollY) {
            this.wheelView = wheelView;
            this.scrollY = scrollY;
        }

        @Override
        public void run() {
            wheelView.snap(scrollY);
        }
    }

    static class ScrollToSelectionRunnable implements Runnable {
        final WheelView wheelView;

        ScrollToSelectionRunnable(WheelView wheelView) {
            this.wheelView = wheelView;
        }

        @Override
        public void run() {
            wheelView.scrollToSelection();
        }
    }
}
