/*
 * Dialog with one message line and a cancel button; setMessage fills the line and cancel dismisses
 * the dialog.
 */
package com.welrolix.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welrolix.R;

/**
 * 确认对话框：显示一句提示，取消按钮关闭对话框
 */
public class ConfirmDialog extends Dialog {
    private final TextView messageText;

    public ConfirmDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_confirm);
        // The views are looked up only after setContentView, since findViewById finds nothing
        // before the content is set.
        messageText = (TextView) findViewById(R.id.messageTV);
        findViewById(R.id.cancelTV).setOnClickListener(new CancelClickListener());
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    class CancelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    }
}
