/*
 * A BaseSend subclass with two annotated string fields: a bank ID and a withdrawal amount.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** 提现 */
@UlfyObject
public class GetMoneySend extends BaseSend {

    @UlfyKey
    public String bank_id;// 银行ID
    /**
     * The amount is a String, so the caller decides its number format.
     */
    @UlfyKey
    public String money;// 提现金额

}
