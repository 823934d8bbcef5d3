/*
 * Carries three bank_* strings as @UlfyKey fields; none has a default, so any left unset stays
 * null.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class AddBankCardSend extends BaseSend {
    @UlfyKey
    public String bank_card;
    @UlfyKey
    public String bank_mobile;
    @UlfyKey
    public String bank_username;
}
