/*
 * A BaseSend subclass holding a page number and page size for a shop list.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** 获得商店列表 */
@UlfyObject
public class GetShopListSend extends BaseSend {

    /**
     * Both fields start as null, and the listed defaults are not assigned here.
     */
    @UlfyKey
    public Integer page;// 页码 默认1
    @UlfyKey
    public Integer page_num;// 每页显示条数 默认10

}
