/*
 * Pairs an Integer type code with the type_id it refers to, beside the inherited version.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class DeleteCollectionSend extends BaseSend {
    @UlfyKey
    public Integer type; // type = 1 活动收藏 type = 2 课室收藏
    @UlfyKey
    public String type_id;  // 收藏的id

    public static final int COLLECTION_TYPE_PGS = 1;
    public static final int COLLECTION_TYPE_ROOM = 2;
    public static final int COLLECTION_TYPE_GOODS = 3;
}
