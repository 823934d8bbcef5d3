/*
 * Ulfy-annotated user record with two String fields, anfoucookie and id, and no behaviour.
 */
package com.welrolix.infrastructure.local.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/**
 * 用户信息
 */
@UlfyObject
public class UserInfo {
    @UlfyKey
    public String anfoucookie;
    @UlfyKey
    public String id;
}
