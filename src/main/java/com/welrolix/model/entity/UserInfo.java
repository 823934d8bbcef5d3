/*
 * Plain holder of three public display strings, with no behaviour.
 */
package com.welrolix.model.entity;

/**
 * 用户列表中的一个用户（UserCell显示）
 */
public class UserInfo {
    public String avatarPath;   // 头像相对路径
    public String nickname;     // 昵称
    public String account;      // 账号
}
