// Stand-in for the bigkoo Android-PickerView library (not served by any registry): a small working
// date picker shown with the platform's DatePickerDialog, see README.
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public TimePickerView build() {
            return new TimePickerView(context, listener);
        }
    }

    private final Context context;
    private final OnTimeSelectListener listener;
    private Calendar date = Calendar.getInstance();

    TimePickerView(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    /** Shows the date; the picked day goes to the listener. */
    public void show() {
        new DatePickerDialog(context, new DateSet(), date.get(Calendar.YEAR), date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH)).show();
    }

    class DateSet implements DatePickerDialog.OnDateSetListener {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, dayOfMonth);
            // Here v is the platform dialog's DatePicker, whereas bigkoo's picker passes the view
            // given to show.
            listener.onTimeSelect(picked.getTime(), view);
        }
    }
}
