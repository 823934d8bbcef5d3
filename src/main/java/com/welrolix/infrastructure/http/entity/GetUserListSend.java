/*
 * A BaseSend subclass carrying a set of user IDs through a nested EntityArray subclass that is
 * otherwise empty.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyArray;
import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;
import com.solravia.core.entity.EntityArray;

/** 获取用户列表 */
@UlfyObject
public class GetUserListSend extends BaseSend {

    @UlfyKey
    public UserIds ids;

    /**
     * The clazz value marks the array's elements as String.
     */
    @UlfyArray(clazz = String.class)
    public static class UserIds extends EntityArray {

    }

}
