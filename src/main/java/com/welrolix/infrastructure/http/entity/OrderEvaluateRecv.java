/*
 * Holds an Integer status and a String value that, per its comment, is a primary key ID.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class OrderEvaluateRecv extends BaseSend {

    @UlfyKey
    public Integer status;
    @UlfyKey
    public String value;// 主键Id

}
