/*
 * Searches activities with a single free-text keyword.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class SearchActivitySend extends BaseSend {
    @UlfyKey
    public String keyword;  //        搜索数据
}
