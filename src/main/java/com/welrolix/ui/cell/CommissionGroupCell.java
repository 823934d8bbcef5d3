/*
 * Header cell for one month of commissions that shows the year and month of filter.getMonth() and
 * that month's income and expense totals.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.FilteredList;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 佣金概览分组CELL
 */
@Layout(id = R.layout.cell_commissiongroup)
public class CommissionGroupCell extends BaseCell {
    @ViewById(id = R.id.dateTV)
    private TextView dateText;
    @ViewById(id = R.id.detailsTV)
    private TextView detailsText;
    private FilteredList commissionGroup;

    public CommissionGroupCell(Context context) {
        super(context);
    }

    public CommissionGroupCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Object item) {
        commissionGroup = (FilteredList) item;
        // The GregorianCalendar uses the default time zone, so the year and month come from the
        // local time.
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(commissionGroup.filter.getMonth());
        // Calendar.MONTH counts from 0, hence the +1. A January date gives MONTH 0 and is shown as
        // "1月".
        dateText.setText(String.format("%d年%d月", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1));
        // Both totals are given two decimals, so income 1200.5 and expense 30 give "收入:1200.50元
        // 支出:30.00元".
        detailsText.setText(String.format("收入:%.2f元 支出:%.2f元", commissionGroup.filter.getIncome(), commissionGroup.filter.getExpense()));
    }
}
