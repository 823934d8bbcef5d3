/*
 * Avatar click handler created by MyActivityItemView on each bind. It starts UserInfoActivity from
 * the holder's context, passing the captured bean's user id under the "userId" extra.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.UserInfoActivity;
import com.welrolix.ui.bean.MyActivityBean;

class MyActivityUserClickListener implements View.OnClickListener {
    final MyActivityItemView holder;
    final MyActivityBean bean;

    MyActivityUserClickListener(MyActivityItemView holder, MyActivityBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        this.holder.context.startActivity((new Intent(this.holder.context, UserInfoActivity.class)).putExtra("userId", this.bean.getUser_id()));
    }
}
