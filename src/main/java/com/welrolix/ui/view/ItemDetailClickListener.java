/*
 * Routes a tap on a feed item to the detail screen for its view type. The item's id is passed
 * under a key that differs by type.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.AnBoDetailActivity;
import com.welrolix.ui.activity.DynamicDetailActivity;
import com.welrolix.ui.activity.RecordDetailActivity;

class ItemDetailClickListener implements View.OnClickListener{
final CommunityListAnBoItemView owner;
    ItemDetailClickListener(CommunityListAnBoItemView owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        // The type is read from communityBean while the id comes from item. Types 3, 1 and 7 open
        // record, AnBo and dynamic details; any other type, for example 5, starts nothing.
        if(owner.communityBean.getView_type() == 3){
            owner.context.startActivity(new Intent(owner.context, RecordDetailActivity.class)
                    .putExtra("record_id", owner.item.getId()));
        }else if(owner.communityBean.getView_type() == 1){
            owner.context.startActivity(new Intent(owner.context, AnBoDetailActivity.class)
                    .putExtra("anbo_id", owner.item.getId()));
        } else if (owner.communityBean.getView_type() == 7) {
            owner.context.startActivity(new Intent(owner.context, DynamicDetailActivity.class)
                    .putExtra("dynamic_id", owner.item.getId()));
        }
    }
}
