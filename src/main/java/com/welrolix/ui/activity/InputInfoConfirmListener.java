/*
 * Confirms an edit. Unchanged text only shows a "未修改" toast and keeps the screen open; changed
 * text is returned under "data" with RESULT_OK (-1), and the activity finishes.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.view.View;

import com.welrolix.util.ToastUtil;

class InputInfoConfirmListener implements View.OnClickListener {

    final InputInfoActivity activity;

    InputInfoConfirmListener(InputInfoActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        // If originalText is null, equals is false and any text is returned.
        if (activity.editText.getText().toString().equals(activity.originalText)) {
            ToastUtil.getInstance().showShort("未修改");
        } else {
            Intent intent = new Intent();
            intent.putExtra("data", activity.editText.getText().toString());
            activity.setResult(-1, intent);
            activity.finish();
        }
    }
}
