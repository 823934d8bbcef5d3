/*
 * Builds an AlertDialog with an optional title and message, a cancel button with no handler, and a
 * confirm button. The confirm button goes through ConfirmClickListener to the AlertCallback. The
 * fields are set before init because createDialog reads them, and confirmCallback is
 * package-visible for that listener.
 */
package com.solravia.android.extends_ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.solravia.core.util.NumberFormatter;

public class MessageDialog extends BaseDialog {
    private String title;// 标题
    private String message;// 正文
    AlertCallback confirmCallback;// 确认回调

    public MessageDialog(String id, String title, String message, AlertCallback confirmCallback) {
        super(id);
        this.title = title;
        this.message = message;
        this.confirmCallback = confirmCallback;
        super.init();
    }

    @Override
    protected final Dialog createDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Leaves out a title or message that NumberFormatter.isEmpty reports empty.
        if (!NumberFormatter.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!NumberFormatter.isEmpty(message)) {
            builder.setMessage(message);
        }
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new ConfirmClickListener(MessageDialog.this));
        AlertDialog dialog = builder.create();
        return dialog;
    }
}
