/*
 * Runs a search across all content with one keyword.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class SearchAllSend extends BaseSend {
    @UlfyKey
    public String keyword;  //        搜索时的关键字
}
