/*
 * Carries user_id as a UserArray rather than as a single string.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyArray;
import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;
import com.solravia.core.entity.EntityArray;

@UlfyObject
public class DisPayAttentionUserSend extends BaseSend {

    @UlfyKey
    public UserArray user_id;   // 参数传数组

    @UlfyArray(clazz = String.class)
    public static class UserArray extends EntityArray {}
}
