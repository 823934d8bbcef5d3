/*
 * Searches shop goods with only a keyword.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class ShopSearchSend extends BaseSend {
    @UlfyKey
    public String keyword;  //    是	五维 搜索关键字
}
