/*
 * Pairs a type_id with an Integer type code, and type stays null unless set.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class CommentDislikeSend extends BaseSend  {
    @UlfyKey
    public String type_id;
    @UlfyKey
    public Integer type;
}
