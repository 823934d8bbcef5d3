/*
 * Confirm handler for EditWelrolixIdActivity: an ID shorter than six characters only shows a toast
 * and keeps the screen open; otherwise the text goes back to the caller as "data" with RESULT_OK.
 */
package com.welrolix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welrolix.util.ToastUtil;

// 安否ID确认
class WelrolixIdConfirmClickListener implements View.OnClickListener {
    final EditWelrolixIdActivity activity;
    WelrolixIdConfirmClickListener(EditWelrolixIdActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // Length is taken without trimming, so spaces count toward the six.
        if(activity.inputWelrolixId.getText().toString().length() < 6) { ToastUtil.getInstance().showShort("安否ID不能少于6位"); }
        else {
            Intent intent = new Intent();
            intent.putExtra("data", activity.inputWelrolixId.getText().toString());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
    }
    }
}
