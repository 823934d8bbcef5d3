/*
 * Passes each date chosen in this picker to PublishPgsActivity.setUpEndDate. monthOfYear is
 * zero-based, as DatePicker reports it.
 */
package com.welrolix.ui.activity;

import android.widget.DatePicker;

class PublishPgsThirdDateChangedListener implements DatePicker.OnDateChangedListener {
    final PublishPgsActivity activity;

    PublishPgsThirdDateChangedListener(PublishPgsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.setUpEndDate(year, monthOfYear, dayOfMonth);
    }

}
