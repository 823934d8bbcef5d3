/*
 * Date picker shown through ContentDialog.buildDialog and tracked by BaseDialog; it starts on
 * tomorrow's date. Date changes go through DatePickerChangedForwarder to whatever listener is set
 * at the time, and notifyDateChanged reports the current selection on demand.
 */
package com.solravia.android.extends_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * 日期选择弹出框
 */
public final class DatePickerDialog extends BaseDialog {
    private DatePicker datePicker;
    DatePicker.OnDateChangedListener dateChangedListener;
    private boolean allowPastDates;

    public DatePickerDialog() {
        this(Dialogs.DATEPICKER_ID , false);
    }

    public DatePickerDialog(boolean allowPastDates) {
        this(Dialogs.DATEPICKER_ID , allowPastDates);
    }

    public DatePickerDialog(String id) {
        this(id, false);
    }

    public DatePickerDialog(String id, boolean allowPastDates) {
        super(id);
        // Stored before init, because createDialog reads it.
        this.allowPastDates = allowPastDates;
        super.init();
    }

    @Override
    protected Dialog createDialog(Activity activity) {
        datePicker = new DatePicker(activity);
        datePicker.setBackgroundColor(Color.WHITE);
        datePicker.setCalendarViewShown(false);
        Calendar today = Calendar.getInstance();
        // The calendar now holds tomorrow; on the last day of a month it rolls into the next
        // month.
        today.add(Calendar.DAY_OF_MONTH, 1);
        if (!allowPastDates) {
            // The minimum is tomorrow at the current time of day, so today and earlier dates
            // cannot be picked.
            datePicker.setMinDate(today.getTime().getTime());
        }
        // Calendar.MONTH is zero-based, which is what DatePicker expects.
        datePicker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE), new DatePickerChangedForwarder(this));

        ContentDialog.Builder builder = new ContentDialog.Builder();
        builder.setContentView(datePicker);
        builder.setContentGravity(Gravity.CENTER);
        Dialog dialog = ContentDialog.buildDialog(activity, builder);

        return dialog;
    }

    public void setOnDateChangedListener(DatePicker.OnDateChangedListener listener) {
        dateChangedListener = listener;
    }

    /**
     * 以当前选中的日期通知监听器
     */
    public void notifyDateChanged() {
        // datePicker exists as soon as the constructor's init has run.
        if (dateChangedListener != null) {
            dateChangedListener.onDateChanged(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
    }
}
