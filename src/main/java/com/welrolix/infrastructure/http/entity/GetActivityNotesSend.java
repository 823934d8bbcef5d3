/*
 * Carries pgs_id with the paging values page and page_num and a max_id string, and all of them
 * start as null.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class GetActivityNotesSend extends BaseSend {
    @UlfyKey
    public String pgs_id;
    @UlfyKey
    public Integer page;
    @UlfyKey
    public Integer page_num;
    @UlfyKey
    public String max_id;
}
