/*
 * Relays each date change from the picker to the listener the owning DatePickerDialog holds at
 * that moment, so a listener set later still receives changes.
 */
package com.solravia.android.extends_ui.dialog;

import android.widget.DatePicker;

class DatePickerChangedForwarder implements DatePicker.OnDateChangedListener {
    final DatePickerDialog owner;

    DatePickerChangedForwarder(DatePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (owner.dateChangedListener != null) {
            owner.dateChangedListener.onDateChanged(view, year, monthOfYear, dayOfMonth);
        }
    }
}
