/*
 * Passes each date chosen in this picker to PublishPgsActivity.setEndDate. monthOfYear is
 * zero-based, as DatePicker reports it.
 */
package com.welrolix.ui.activity;

import android.widget.DatePicker;

class PublishPgsSecondDateChangedListener implements DatePicker.OnDateChangedListener {
    final PublishPgsActivity activity;

    PublishPgsSecondDateChangedListener(PublishPgsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.setEndDate(year, monthOfYear, dayOfMonth);
    }

}
