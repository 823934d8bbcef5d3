/*
 * Row click handler created by MyActivityItemView on each bind. It starts PgsProcessDetailActivity
 * from the holder's context, passing the captured bean's id under the "pgs_id" extra.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.PgsProcessDetailActivity;
import com.welrolix.ui.bean.MyActivityBean;

class MyActivityPgsClickListener implements View.OnClickListener {
    final MyActivityItemView holder;
    final MyActivityBean bean;

    MyActivityPgsClickListener(MyActivityItemView holder, MyActivityBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        this.holder.context.startActivity((new Intent(this.holder.context, PgsProcessDetailActivity.class)).putExtra("pgs_id", this.bean.getId()));
    }
}
