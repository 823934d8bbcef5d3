/*
 * Turns touch gestures on a DragSortGridView into drag-and-sort actions by reading and writing the
 * grid's shared fields. When edit mode is 1 and the user presses a draggable cell, onShowPress
 * posts a delayed start-drag message (what 291) to the grid's handler and sets waitingForDrag. If
 * onScroll arrives before that message fires, the message is cancelled, so a quick swipe scrolls
 * instead of dragging. After the handler sets dragging, each later scroll moves the floating
 * dragView by the finger's movement and swaps items when the finger enters another draggable cell.
 */
package com.welrolix.ui.view;

import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;

class DragSortGestureListener extends GestureDetector.SimpleOnGestureListener {
    final DragSortGridView gridView;

    DragSortGestureListener(DragSortGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void onShowPress(MotionEvent e) { // 接到该方法，表明此时用户已点击屏幕准备滑动，如果延迟时间内没有滑动，那么此时开启拖拽模式
        // Only edit mode 1 arms a drag; in any other mode the press is ignored.
        if (gridView.editMode == 1) {
            // Keeps ancestor views from taking over the touch stream, so the scroll callbacks
            // below keep reaching this listener.
            gridView.getParent().requestDisallowInterceptTouchEvent(true);
            int realPosition = gridView.getPositionAt(e);
            // Cells in the fixed head and tail never start a drag: with fixedHeadCount 1,
            // fixedTailCount 1 and itemCount 10, only positions 1 to 8 qualify.
            if (realPosition >= gridView.fixedHeadCount && realPosition < gridView.itemCount - gridView.fixedTailCount) {
                Message m = gridView.handler.obtainMessage(291, realPosition, 0); // 291: 开始拖拽
                // The position travels in arg1 so the handler can record it. The delay is
                // dragDelay minus 170 ms, counted from the show-press callback.
                gridView.handler.sendMessageDelayed(m, gridView.dragDelay - 170); // 延迟发送开始拖拽的Message
                gridView.waitingForDrag = true;
            }
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (gridView.waitingForDrag) { // 说明当前处于准备拖拽状态
            gridView.waitingForDrag = false;
            gridView.handler.removeMessages(291); // 移除发送开始拖拽的延迟Message
        }
        if (gridView.dragging && gridView.dragView != null) { // 如果要处理Move事件且当前View已经存在(正在拖拽操作中)
            // Seeded from the gesture's down point the first time, so the first delta covers all
            // movement since the press.
            if (gridView.lastTouchPoint == null) {
                gridView.lastTouchPoint = new float[]{e1.getRawX(), e1.getRawY()};
            }
            // Each delta is previous minus current, and the view's position is reduced by it. For
            // example, a finger moving from x 100 to 112 gives vX -12, so the view's x grows by
            // 12.
            float vX = gridView.lastTouchPoint[0] - e2.getRawX();
            float vY = gridView.lastTouchPoint[1] - e2.getRawY();
            gridView.lastTouchPoint[0] = e2.getRawX();
            gridView.lastTouchPoint[1] = e2.getRawY();
            gridView.dragView.setX(gridView.dragView.getX() - vX); // 处理任意方向的移动
            gridView.dragView.setY(gridView.dragView.getY() - vY);
            gridView.dragView.invalidate();
            int realPosition = gridView.getPositionAt(e2); // 在移动的过程中判断当前拖动的View挪动到了哪个位置
            // A swap needs a different cell inside the draggable range; hovering over the cell
            // being dragged, or over a fixed head or tail cell, changes nothing.
            if (realPosition != gridView.dragPosition && realPosition >= gridView.fixedHeadCount && realPosition < gridView.itemCount - gridView.fixedTailCount) { // 如果位置发生变化且在可拖拽范围内，则交换位置
                gridView.swapItems(gridView.dragPosition, realPosition);
            }
        }
        // Every scroll is consumed, whether or not a drag is running.
        return true;
    }
}
