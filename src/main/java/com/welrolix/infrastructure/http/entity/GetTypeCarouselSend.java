/*
 * A BaseSend subclass whose one Integer field, named above, carries a category ID.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** 获得分类下的轮播图 */
@UlfyObject
public class GetTypeCarouselSend extends BaseSend {

    @UlfyKey
    public Integer above;// 分类ID

}
