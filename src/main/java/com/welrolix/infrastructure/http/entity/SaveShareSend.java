/*
 * Records a share: type picks blog or goods, and type_id names the shared item.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class SaveShareSend extends BaseSend {
    @UlfyKey
    public Integer type;    //1:安佑博客 2:商品
    @UlfyKey
    public String type_id;
}
