/*
 * Looks up bank cards; the search keyword travels in bank_card.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class SearchCardBankSend extends BaseSend {
    @UlfyKey
    public String bank_card;    //    搜索关键字
}
