/*
 * Click handler that ends DragActivity with RESULT_OK, returning the activity's resultDetails to
 * the caller under the "result_detail" extra.
 */
package com.welrolix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class DragResultClickListener implements View.OnClickListener {
    final DragActivity activity;
    DragResultClickListener(DragActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("result_detail",activity.resultDetails);
        // The result is set before finish() so the caller receives it.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
