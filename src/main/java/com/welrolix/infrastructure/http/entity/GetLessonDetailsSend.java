/*
 * Carries one id string alongside the version inherited from BaseSend.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class GetLessonDetailsSend extends BaseSend {

    @UlfyKey
    public String id;
}
