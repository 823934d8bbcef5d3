/*
 * A BaseSend subclass carrying a full address record, keyed by id, with region IDs, contact
 * details and a default-address flag.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** 修改居士收货地址 */
@UlfyObject
public class ModifyReceiveGoodAddressSend extends BaseSend {

    @UlfyKey
    public String address;
    @UlfyKey
    public String area_id;
    @UlfyKey
    public String city_id;
    @UlfyKey
    public String id;
    @UlfyKey
    public String mobile;
    @UlfyKey
    public String name;
    @UlfyKey
    public String postcode;
    @UlfyKey
    public String province_id;// 省
    /**
     * 0 marks the default address and 1 a non-default one, so this is not a boolean where 1 means
     * true.
     */
    @UlfyKey
    public Integer tacitly;// 0或者1  0：默认地址；1：不是默认地址

}
