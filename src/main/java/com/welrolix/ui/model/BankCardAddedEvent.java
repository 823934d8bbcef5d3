package com.welrolix.ui.model;

/**
 * 添加银行卡成功的事件，银行卡列表收到后重新加载，不带数据
 */
public class BankCardAddedEvent {
}
