/*
 * Pairs an Integer is_open flag with a type string, and both stay null until set.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class EditNoticeSetSend extends BaseSend {
    @UlfyKey
    public Integer is_open; // 是否打开系统通知
    @UlfyKey
    public String type;
}
