/*
 * Carries an id and a volunteers_id string that packs several ids into one value.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class ChoseActivityVolunteerSend extends BaseSend {
    @UlfyKey
    public String id;// 活动id
    @UlfyKey
    public String volunteers_id; // 圆工id,逗号分割
}
