/*
 * Connects taps in FarmRecordForGoodView's record list to RecordDetailActivity, passing the tapped
 * row's note id in a Bundle.
 */
package com.welrolix.ui.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welrolix.model.OptionRow;
import com.welrolix.ui.activity.RecordDetailActivity;

class RecordItemClickListener implements com.solravia.android.extends_ui.adapter.ItemListAdapter.OnItemClickListener {
    final FarmRecordForGoodView owner;
    RecordItemClickListener(FarmRecordForGoodView owner) {
        super();
        this.owner = owner;
    }

    /**
     * Taps during first loading and on date headers are ignored. A row (OptionRow) passes its
     * source id under "record_id".
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, Object data, boolean isFirstLoading) {
        // Because instanceof is false for null, a tap on a position with no data object is ignored
        // as well.
        if (!isFirstLoading && data instanceof OptionRow) {
            Bundle bundle = new Bundle();
            // The id is read from the row's source note object, not from the row itself.
            bundle.putString("record_id", ((OptionRow) data).source.getNoteId());
            com.solravia.android.extends_ui.activity.ActivityLauncher.startActivity(RecordDetailActivity.class, -1, bundle);
        }
    }
}
