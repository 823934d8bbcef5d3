/*
 * Confirms deletion of a recommendation. It sends delRecommend for the holder's commendId with the
 * remove response and error listeners, then closes the delete popup at once, without waiting for
 * the reply.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.infrastructure.http.api.HttpHelper;

class GroupRecommendRemoveClickListener implements View.OnClickListener {

    final GroupRecommendActivity.DeleteRecommendClickListener holder;

    GroupRecommendRemoveClickListener(GroupRecommendActivity.DeleteRecommendClickListener holder) {this.holder =
                holder;}

    @Override
    public void onClick(View v) {
        HttpHelper.getInstance().delRecommend(holder.commendId, new GroupRecommendRemoveResponse(this),
                                                       new GroupRecommendRemoveError(this));
        holder.activity.deletePopupWindow.dismiss();
    }
}
