package com.welrolix.ui.model;

/**
 * 打赏成功的事件，不带数据
 */
public class RewardSuccessEvent {
}
