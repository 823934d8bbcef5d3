/*
 * Carries time strings, details, a Double money and an Integer min_num. Unset wrapper fields stay
 * null rather than 0.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class CompleteActivityInfoSend extends BaseSend {
    @UlfyKey
    public String id; // 活动id
    @UlfyKey
    public String start_time;
    @UlfyKey
    public String end_time;
    @UlfyKey
    public String enter_end;
    @UlfyKey
    public String details;
    @UlfyKey
    public Double money;
    @UlfyKey
    public Integer min_num;
}
