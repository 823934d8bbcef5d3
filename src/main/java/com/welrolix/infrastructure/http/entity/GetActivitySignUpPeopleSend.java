/*
 * Carries pgs_id with the Integer paging values page and page_num.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class GetActivitySignUpPeopleSend  extends BaseSend {
    @UlfyKey
    public String pgs_id;
    @UlfyKey
    public Integer page;
    @UlfyKey
    public Integer page_num; // 页数
}
