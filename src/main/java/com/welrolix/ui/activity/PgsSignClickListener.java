/*
 * Sign-up button handler for PgsProcessDetailActivity that blocks the farm owner, checks login,
 * and then opens the sign-up form.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.bean.PgsDetailBean;
import com.welrolix.util.LoginChecker;
import com.welrolix.util.ToastUtil;

class PgsSignClickListener implements View.OnClickListener {
    final PgsProcessDetailActivity activity;
    final PgsDetailBean bean;

    PgsSignClickListener(PgsProcessDetailActivity activity, PgsDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // A logged-in user whose id matches the bean's shop_user_id is the farm owner and only
        // gets a toast; with no current user this check is skipped.
        if (activity.currentUser != null && activity.currentUser.getUserId().equals(bean.getShop_user_id())) {
            ToastUtil.getInstance().showShort("农场主不需要报名哦");
        } else {
            // 参加报名
            if (!LoginChecker.ensureLoggedIn()) {
                return;
            }
            // Otherwise SignPgsActivity opens with the activity's pgsId.
            Intent intent = new Intent(activity, SignPgsActivity.class);
            intent.putExtra("pgs_id", activity.pgsId);
            activity.startActivity(intent);
        }
    }
}
