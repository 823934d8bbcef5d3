/*
 * Opens WriteResultTitleActivity, passing as "pgs_id" the id of the PgsDetailBean given at
 * construction, not the activity's pgsId field.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.bean.PgsDetailBean;

class PgsWriteResultClickListener implements View.OnClickListener {
    final PgsProcessDetailActivity activity;
    final PgsDetailBean bean;

    PgsWriteResultClickListener(PgsProcessDetailActivity activity, PgsDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, WriteResultTitleActivity.class).putExtra("pgs_id", bean.getId()));
    }
}
