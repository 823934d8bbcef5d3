/*
 * Pairs a pgs_id with an Integer new_status, and both stay null until set.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class ChangeActivityStateSend extends BaseSend {
    @UlfyKey
    public String pgs_id;
    @UlfyKey
    public Integer new_status;
}
