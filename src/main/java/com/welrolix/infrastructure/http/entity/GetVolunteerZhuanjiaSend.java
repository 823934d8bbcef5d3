/*
 * A BaseSend subclass with one count field, preset to 5 when an instance is constructed.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** 获得随机居士 */
@UlfyObject
public class GetVolunteerZhuanjiaSend extends BaseSend {

    @UlfyKey
    public Integer num = 5;// 随机居士的个数 默认是5个

}
