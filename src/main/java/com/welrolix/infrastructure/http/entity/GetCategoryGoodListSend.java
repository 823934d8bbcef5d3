/*
 * Carries three_id with the Integers page, page_num and type, and any value left unset stays null.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class GetCategoryGoodListSend extends BaseSend {
    @UlfyKey
    public Integer page;
    @UlfyKey
    public String three_id;
    @UlfyKey
    public Integer page_num;
    @UlfyKey
    public Integer type;
}
