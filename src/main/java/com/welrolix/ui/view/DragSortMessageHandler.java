/*
 * Runs the delayed start-drag message (what 291) that the gesture listener posts. It marks the
 * grid as dragging, records arg1 as dragPosition, starts the drag and clears waitingForDrag.
 */
package com.welrolix.ui.view;

import android.os.Handler;
import android.os.Message;

class DragSortMessageHandler implements Handler.Callback {
    final DragSortGridView gridView;

    DragSortMessageHandler(DragSortGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 291: // 开始拖拽
                gridView.dragging = true;
                // dragPosition is assigned before startDrag runs, because the assignment is
                // evaluated as the call's argument.
                gridView.startDrag(gridView.dragPosition = msg.arg1);
                gridView.waitingForDrag = false;
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
