/*
 * Serializable holder of one bank card's display data; every field, including the colour, is a
 * public string with no checks.
 */
package com.welrolix.model2;

import java.io.Serializable;

/**
 * 银行卡
 */
public class BankCard implements Serializable {
    public String bandId;       // 银行卡编号
    public String cardNumber;   // 卡号
    public String holderName;   // 持卡人
    public String phone;        // 预留手机号
    public String bankName;     // 开户银行
    public String cardType;     // 卡类型
    public String logo;         // 银行图标
    public String image;        // 银行图标（白色）
    public String color;        // 卡片背景色
}
