/*
 * Avatar handler for type "2" collect rows. It starts UserInfoActivity from the holder's context
 * with the captured bean's user id under "userId", the same target MyCollectUserClickListener
 * opens.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.UserInfoActivity;
import com.welrolix.ui.bean.MyCollectBean;

class MyCollectPlayClickListener implements View.OnClickListener {
    final MyCollectItemView holder;
    final MyCollectBean bean;

    MyCollectPlayClickListener(MyCollectItemView holder, MyCollectBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        this.holder.context.startActivity((new Intent(this.holder.context, UserInfoActivity.class)).putExtra("userId", this.bean.getUser_id()));
    }
}
