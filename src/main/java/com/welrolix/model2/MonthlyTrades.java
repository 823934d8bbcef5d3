/*
 * Groups the trades of one calendar month with that month's income and expense totals, which are
 * fixed at construction. addTrade is the only way into the list: it accepts a trade only when the
 * list lacks it and its date falls in the same year and month as the month field.
 */
package com.welrolix.model2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class MonthlyTrades {
    private Date month;
    private double income;
    private double expense;
    private List<Trade> trades = new ArrayList<Trade>();

    public MonthlyTrades(Date month, double income, double expense) {
        this.month = month;
        this.income = income;
        this.expense = expense;
    }

    public boolean containsTrade(Trade trade) {
        return trades.contains(trade);
    }

    public boolean addTrade(Trade trade) {
        // Both dates go through a default-time-zone GregorianCalendar so YEAR and MONTH compare as
        // calendar fields; a trade from the same month one year earlier differs in YEAR and is
        // rejected.
        Calendar tradeCal = new GregorianCalendar();
        tradeCal.setTime(trade.getDate());
        Calendar monthTradeCal = new GregorianCalendar();
        monthTradeCal.setTime(month);

        boolean added = true;
        // Duplicates are judged by Trade.equals through contains.
        if (trades.contains(trade)
                || !(tradeCal.get(Calendar.YEAR) == monthTradeCal.get(Calendar.YEAR)
                && tradeCal.get(Calendar.MONTH) == monthTradeCal.get(Calendar.MONTH))) {
            added = false;
        } else {
            trades.add(trade);
        }
        return added;
    }

    public Date getMonth() {
        return month;
    }

    public double getIncome() {
        return income;
    }

    public double getExpense() {
        return expense;
    }

    public List<Trade> getTrades() {
        return trades;
    }
}
