/*
 * Opens the process detail screen for one item: the click starts PgsProcessDetailActivity with the
 * stored id in the "pgs_id" extra.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.view.View;

class PgsDetailClickListener implements View.OnClickListener {
    final NearbyActivity activity;
    final String pgsId;

    PgsDetailClickListener(NearbyActivity activity, String pgsId) {
        this.activity = activity;
        this.pgsId = pgsId;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, PgsProcessDetailActivity.class);
        intent.putExtra("pgs_id", pgsId);
        activity.startActivity(intent);
    }
}
