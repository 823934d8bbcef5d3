/*
 * Passes each date chosen in the picker to PublishPgsActivity.setStartDate. DatePicker's
 * monthOfYear is zero-based, with January as 0.
 */
package com.welrolix.ui.activity;

import android.widget.DatePicker;

class PublishPgsDateChangedListener implements DatePicker.OnDateChangedListener {
    final PublishPgsActivity activity;

    PublishPgsDateChangedListener(PublishPgsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.setStartDate(year, monthOfYear, dayOfMonth);
    }

}
