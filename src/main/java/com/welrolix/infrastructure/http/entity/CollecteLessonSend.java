/*
 * Carries one room_id value alongside the version inherited from BaseSend.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class CollecteLessonSend extends BaseSend {
    @UlfyKey
    public String room_id;
}
