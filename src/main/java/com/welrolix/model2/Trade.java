/*
 * Record of one commission transaction that cannot change after construction. It also carries the
 * month's income and expense totals, which the group accessors expose for month-grouped lists.
 */
package com.welrolix.model2;

import java.io.Serializable;
import java.util.Date;

/**
 * 交易记录（佣金明细）
 */
public class Trade implements Serializable {
    private Date date;
    private String name;         // 交易名称
    private String np;           // 收支：p为收入，n为支出
    private String money;        // 交易金额
    private double restMoney;    // 余额
    private double monthIncome;  // 当月收入
    private double monthExpense; // 当月支出

    public Trade(Date date, String name, String np, String money, double restMoney, double monthIncome, double monthExpense) {
        this.date = date;
        this.name = name;
        this.np = np;
        this.money = money;
        this.restMoney = restMoney;
        this.monthIncome = monthIncome;
        this.monthExpense = monthExpense;
    }

    public Date getDate() {
        return date;
    }

    public String getDescription() {
        return name;
    }

    /**
     * The amount stays the string it was given, while the balance and the monthly totals are
     * doubles.
     */
    public String getMoney() {
        return money;
    }

    /**
     * Only the exact string p counts as income; n, any other value or null reads as expense.
     */
    public boolean isIncome() {
        return "p".equals(np);
    }

    public double getRestMoney() {
        return restMoney;
    }

    /**
     * 按月分组的依据：交易日期
     */
    public Date getGroupKey() {
        // Returns the full transaction date, the same value as getDate; nothing here truncates it
        // to a month.
        return date;
    }

    /**
     * 当月收入
     */
    public double getGroupTitle() {
        return monthIncome;
    }

    /**
     * 当月支出
     */
    public double getGroupSummary() {
        return monthExpense;
    }
}
