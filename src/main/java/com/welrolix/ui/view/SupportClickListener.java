/*
 * Sends a support toggle for a classroom row: addRoomSupport when the row's isSupport is "0",
 * otherwise delRoomSupport. Each request gets response and error listeners that hold this object
 * and reach the row through holder.
 */
package com.welrolix.ui.view;

import android.view.View;

import com.welrolix.infrastructure.http.api.HttpHelper;

class SupportClickListener implements View.OnClickListener {
    final String classId;
    final ClassroomChartItemView holder;

    SupportClickListener(ClassroomChartItemView holder, String classId) {
        this.holder = holder;
        this.classId = classId;
    }

    @Override
    public void onClick(View view) {
        // 点赞
        if ("0".equals(holder.isSupport)) {
            HttpHelper.getInstance().addRoomSupport(classId, new SupportResponseListener(this), new SupportErrorListener(this));
        } else {
            HttpHelper.getInstance().delRoomSupport(classId, new CancelSupportResponseListener(this), new CancelSupportErrorListener(this));
        }
    }
}
