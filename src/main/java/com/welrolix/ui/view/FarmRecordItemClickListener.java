/*
 * Opens the detail screen for a tapped farm record. For each list click that lands on an
 * OptionRow, it puts the row's source note id into a Bundle under "record_id" and starts
 * RecordDetailActivity with it through ActivityLauncher.
 */
package com.welrolix.ui.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welrolix.model.OptionRow;
import com.welrolix.ui.activity.RecordDetailActivity;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.adapter.ItemListAdapter;

class FarmRecordItemClickListener implements ItemListAdapter.OnItemClickListener {
    final FarmRecordView thisView;

    FarmRecordItemClickListener(FarmRecordView thisView) {
        this.thisView = thisView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, Object item, boolean isHeaderOrFooter) {
        // Header and footer rows and the date headers carry no record and are ignored.
        if (!isHeaderOrFooter && item instanceof OptionRow) {
            // Each click builds a new Bundle that carries only this one id.
            Bundle bundle = new Bundle();
            bundle.putString("record_id", ((OptionRow) item).source.getNoteId());
            ActivityLauncher.startActivity(RecordDetailActivity.class, -1, bundle);
        }
    }
}
