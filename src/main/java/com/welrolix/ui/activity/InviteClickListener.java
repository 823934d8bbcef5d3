/*
 * Sends the invite request for RequestBaoActivity: with no user ids selected it only shows a
 * prompt toast, and otherwise it posts pgsId and selectedUserIds to addPgsVolunteers along with
 * the invite listeners.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.util.ToastUtil;

class InviteClickListener implements View.OnClickListener {
    final RequestBaoActivity activity;

    InviteClickListener(RequestBaoActivity requestBaoActivity) {
        this.activity = requestBaoActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.selectedUserIds.size() == 0) {
            ToastUtil.getInstance().showShort("请选择保障官");
        } else {
            HttpHelper.getInstance().addPgsVolunteers(this.activity.pgsId, this.activity.selectedUserIds, new InviteResponseListener(this), new InviteErrorListener(this));
        }
    }
}
