/*
 * Carries user_id and goods_id with the paging fields max_id, page_num and page.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class GetGrowNoteSend  extends BaseSend {
    @UlfyKey
    public String user_id;
    @UlfyKey
    public String goods_id;
    @UlfyKey
    public String max_id;
    @UlfyKey
    public Integer page_num;
    @UlfyKey
    public Integer page;
}
