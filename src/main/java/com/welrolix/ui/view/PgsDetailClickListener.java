/*
 * Opens PgsProcessDetailActivity with the owner's activity item pgs id under key pgs_id. The item
 * is read at click time, so the listener follows whichever item the owner currently holds.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.PgsProcessDetailActivity;

class PgsDetailClickListener implements View.OnClickListener{
final CommunityListActivityItemView owner;
    PgsDetailClickListener(CommunityListActivityItemView owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        owner.context.startActivity(new Intent(owner.context, PgsProcessDetailActivity.class)
                .putExtra("pgs_id",owner.activityItem.getPgs_id()));
    }
}
