/*
 * Time picker callback that formats the chosen date as year-month-day with hyphens, stores that
 * string in the page's description and shows it in the date label, so the stored and shown text
 * match.
 */
package com.welrolix.ui.view;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 操作时间选择：所选日期写入页面的description(发布时作为操作时间)并显示出来
 */
class DatePickerListener implements TimePickerView.OnTimeSelectListener {
    final AddFarmRecordView owner;

    DatePickerListener(AddFarmRecordView owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeSelect(Date date, View view) {
        String text = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
        owner.cropPage.description = text;
        owner.dateShowText.setText(text);
    }
}
