/*
 * Grid whose items can be reordered by dragging while editMode is 1. A NoScrollGridView sits
 * inside a ScrollView that does the scrolling. Touch events pass through dispatchTouchEvent to a
 * GestureDetector and a Handler, whose listener classes hold this view and use its package-private
 * fields. A drag adds a floating copy of the item to this FrameLayout, swapItems moves the item in
 * the DragSortAdapter and hides the grid child at dragPosition, and stopDrag removes the copy and
 * tells the OnDragSelectListener.
 */
package com.welrolix.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可拖拽排序的网格：按住一项稍等片刻后进入拖拽，拖动时经过的位置与拖拽项交换，松手放下。
 * 网格放在ScrollView里，内容超出高度时拖到上下边缘会自动滚动。
 */
public class DragSortGridView extends FrameLayout {
    int editMode;                                   /** 1 为可拖拽 */
    Handler handler;
    int dragDelay = 600;                            /** 按住多久开始拖拽(毫秒) */
    boolean waitingForDrag;
    boolean dragging;
    View dragView;                                  /** 跟随手指移动的拖拽项 */
    float[] lastTouchPoint;
    int dragPosition;
    int fromPosition;
    int toPosition;
    int fixedHeadCount;                             /** 头部不可拖拽的项数 */
    int fixedTailCount;                             /** 尾部不可拖拽的项数 */
    int itemCount;
    List<View> childViews = new ArrayList<>();
    GridView innerGridView;
    int itemHeight;
    int columnWidth;
    int numColumns = 1;
    int contentHeight;
    boolean needAutoScroll;
    boolean layoutReady;
    ScrollView scrollView;
    DragSortAdapter adapter;
    List<Long> itemIds = new ArrayList<>();
    private GestureDetector gestureDetector;
    private OnDragSelectListener dragSelectListener;
    private ValueAnimator scrollAnimator;

    public DragSortGridView(Context context) {
        super(context);
        init(context);
    }

    public DragSortGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The grid gets WRAP_CONTENT height inside the ScrollView so all of its content is laid out
     * and the ScrollView scrolls it.
     */
    private void init(Context context) {
        handler = new Handler(new DragSortMessageHandler(this));
        gestureDetector = new GestureDetector(context, new DragSortGestureListener(this));
        scrollView = new ScrollView(context);
        innerGridView = new NoScrollGridView(context);
        scrollView.addView(innerGridView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        innerGridView.getViewTreeObserver().addOnGlobalLayoutListener(new DragSortLayoutListener(this));
    }

    public void setDragModel(int mode) {
        this.editMode = mode;
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
        innerGridView.setNumColumns(numColumns);
    }

    /**
     * itemCount is read once here and childViews is emptied for every new adapter. Each call
     * registers another observer on the adapter passed in.
     */
    public void setAdapter(DragSortAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DragSortObserver(this));
        itemCount = adapter.getCount();
        childViews.clear();
        innerGridView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        innerGridView.setOnItemClickListener(listener);
    }

    public void setOnDragSelectListener(OnDragSelectListener listener) {
        this.dragSelectListener = listener;
    }

    /** 触点所在的项的位置，不在任何项上时为 AdapterView.INVALID_POSITION */
    int getPositionAt(MotionEvent e) {
        // Raw screen coordinates minus the grid's screen position give grid-local ones. For
        // example, with the grid at screen y 200, a touch at raw y 350 tests y 150, which also
        // takes the ScrollView offset into account.
        int[] location = new int[2];
        innerGridView.getLocationOnScreen(location);
        return innerGridView.pointToPosition((int) e.getRawX() - location[0], (int) e.getRawY() - location[1]);
    }

    /** 开始拖拽：复制一份该项作为浮动视图，原位置的项隐藏 */
    void startDrag(int position) {
        // Children are indexed from the first visible position, so position 7 with first visible 4
        // is child 3. An item that is not on screen gives null, and the drag is abandoned.
        View itemView = innerGridView.getChildAt(position - innerGridView.getFirstVisiblePosition());
        if (itemView == null || adapter == null) {
            dragging = false;
            return;
        }
        View view = adapter.getDragView(position, null, innerGridView);
        // getDragView may return null, and then an ordinary item view from getView is used as the
        // floating copy.
        dragView = view != null ? view : adapter.getView(position, null, innerGridView);
        int[] itemLocation = new int[2];
        int[] selfLocation = new int[2];
        itemView.getLocationOnScreen(itemLocation);
        getLocationOnScreen(selfLocation);
        // The copy gets the item's size and is placed at the item's offset from this view, so it
        // appears right over the original.
        addView(dragView, new LayoutParams(itemView.getWidth(), itemView.getHeight()));
        dragView.setX(itemLocation[0] - selfLocation[0]);
        dragView.setY(itemLocation[1] - selfLocation[1]);
        lastTouchPoint = null;
        fromPosition = position;
        toPosition = position;
        updateChildVisibility();
        if (dragSelectListener != null) {
            dragSelectListener.onDragSelect(dragView);
        }
    }

    /** 把拖拽项从from移到to，网格重新显示各项 */
    void swapItems(int from, int to) {
        // The adapter reorders its data and invalidateViews rebinds the visible children. The
        // visibility update is posted so that it runs after the grid has laid them out again.
        adapter.moveItem(from, to);
        fromPosition = from;
        toPosition = to;
        dragPosition = to;
        innerGridView.invalidateViews();
        innerGridView.post(new ChildVisibilityRunnable());
    }

    private void updateChildVisibility() {
        int first = innerGridView.getFirstVisiblePosition();
        for (int i = 0; i < innerGridView.getChildCount(); i++) {
            // INVISIBLE keeps the slot's space, so the grid does not shift while the floating copy
            // stands in for the item.
            innerGridView.getChildAt(i).setVisibility(dragging && first + i == dragPosition ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /** 放下拖拽项 */
    private void stopDrag() {
        // Queued handler messages with this code are dropped along with the wait flag, and any
        // running scroll animation stops.
        handler.removeMessages(291);
        waitingForDrag = false;
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        if (dragging) {
            dragging = false;
            View view = dragView;
            // dragView is cleared before the removal and the callback, so the listener gets the
            // removed view while this view no longer holds one.
            dragView = null;
            if (view != null) {
                removeView(view);
            }
            updateChildVisibility();
            if (dragSelectListener != null && view != null) {
                dragSelectListener.onPutDown(view);
            }
        }
    }

    /** 拖到上下边缘时把内容向该方向滚动一行 */
    private void autoScroll(MotionEvent event) {
        // Only one scroll runs at a time, so a held finger moves the content at most one item
        // height per 300 ms animation.
        if (!needAutoScroll || (scrollAnimator != null && scrollAnimator.isRunning())) {
            return;
        }
        // Each edge band is a sixth of the height. For example, with a height of 600, y below 100
        // scrolls up by itemHeight and y above 500 scrolls down by itemHeight.
        float edge = getHeight() / 6f;
        int scrollY = scrollView.getScrollY();
        if (event.getY() < edge) {
            scrollAnimator = ValueAnimator.ofFloat(scrollY, scrollY - itemHeight);
        } else if (event.getY() > getHeight() - edge) {
            scrollAnimator = ValueAnimator.ofFloat(scrollY, scrollY + itemHeight);
        } else {
            return;
        }
        scrollAnimator.setDuration(300);
        scrollAnimator.addUpdateListener(new DragSortScrollListener(this));
        scrollAnimator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (editMode == 1) {
            gestureDetector.onTouchEvent(event);
            int action = event.getActionMasked();
            if (dragging) {
                if (action == MotionEvent.ACTION_MOVE) {
                    autoScroll(event);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    stopDrag();
                }
                // 拖拽中的事件不再交给网格和滚动视图
                return true;
            }
            // A release without a drag still calls stopDrag, which clears a pending wait and its
            // queued messages.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                stopDrag();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /** 网格重排后再刷新各项的显示 */
    class ChildVisibilityRunnable implements Runnable {
        @Override
        public void run() {
            updateChildVisibility();
        }
    }

    /**
     * onDragSelect receives the floating copy, not the grid child, and onPutDown receives that
     * same copy after it has been removed from this view.
     */
    public interface OnDragSelectListener {
        /** 选中某项开始拖拽 */
        void onDragSelect(View item);

        /** 放下拖拽项 */
        void onPutDown(View item);
    }
}
