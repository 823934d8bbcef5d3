/*
 * Avatar handler for collect rows of types "1" and "5". It starts UserInfoActivity from the
 * holder's context, passing the user id of the bean captured at bind time under "userId".
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.UserInfoActivity;
import com.welrolix.ui.bean.MyCollectBean;

class MyCollectUserClickListener implements View.OnClickListener {
    final MyCollectItemView holder;
    final MyCollectBean bean;

    MyCollectUserClickListener(MyCollectItemView holder, MyCollectBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        this.holder.context.startActivity((new Intent(this.holder.context, UserInfoActivity.class)).putExtra("userId", this.bean.getUser_id()));
    }
}
