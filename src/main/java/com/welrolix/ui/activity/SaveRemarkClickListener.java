/*
 * Saves a contact remark from SettingRemarkActivity: an unchanged input only shows a not-modified
 * toast, and otherwise editContactRemark is sent with userId and the new text, with the activity
 * itself receiving both the response and the error.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.util.ToastUtil;

class SaveRemarkClickListener implements View.OnClickListener {
    final SettingRemarkActivity activity;

    SaveRemarkClickListener(SettingRemarkActivity settingRemarkActivity) {
        this.activity = settingRemarkActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.remarkInput.getText().toString().equals(this.activity.remark)) {
            ToastUtil.getInstance().showShort("未修改");
            return;
        }
        HttpHelper.getInstance().editContactRemark(this.activity.userId, this.activity.remarkInput.getText().toString(), this.activity, this.activity);
    }
}
