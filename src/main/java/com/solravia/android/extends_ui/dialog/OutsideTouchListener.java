/*
 * Attached to the FrameLayout that fills the dialog window. When the builder allows it, any touch
 * event outside the content view's bounds, as judged by DimenUtils.isTouchInside, dismisses the
 * dialog. Returning false leaves the event unconsumed.
 */
package com.solravia.android.extends_ui.dialog;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

import com.solravia.android.extends_ui.DimenUtils;

final class OutsideTouchListener implements View.OnTouchListener {
    final ContentDialog.Builder builder;
    final Dialog dialog;

    OutsideTouchListener(ContentDialog.Builder builder, Dialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (builder.isCancelableOnTouchOutside()) {// 点击外部消失
            if (!DimenUtils.isTouchInside(event, builder.getContentView())) {// 如果点击位置在contentView外面
                dialog.dismiss();// dialog消失
            }
        }
        return false;
    }
}
