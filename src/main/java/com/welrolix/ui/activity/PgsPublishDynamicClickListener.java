/*
 * Opens PublishDynamicActivity for the current pgsId and then closes the publish popup if one
 * exists.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.view.View;

class PgsPublishDynamicClickListener implements View.OnClickListener {
    final PgsProcessDetailActivity activity;

    PgsPublishDynamicClickListener(PgsProcessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 发表动态
        Intent intent=new Intent(activity, PublishDynamicActivity.class);
        intent.putExtra("pgs_id", activity.pgsId);
        // The result comes back to the activity's onActivityResult under request code 1000.
        activity.startActivityForResult(intent, 1000);
        if(activity.publishPopup!=null){
            activity.publishPopup.dismiss();
        }
    }
}
