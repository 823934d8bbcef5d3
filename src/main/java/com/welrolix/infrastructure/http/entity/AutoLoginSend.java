/*
 * Carries a user id and cookie pair, and both strings stay null until the caller sets them.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

// 自动登录
@UlfyObject
public class AutoLoginSend extends BaseSend {
    @UlfyKey
    public String id; // 用户id
    @UlfyKey
    public String anfoucookie;  // 用户的AnfouCookie
}
