/*
 * A BaseSend subclass with a category type filter, offset-style limits and constants for the type
 * values.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** 获得收藏的法会讲堂 */
@UlfyObject
public class MyCollectionsSend extends BaseSend {

    public static final String ALL = "";
    public static final String PGS = "1";
    public static final String ROOM = "2";
    public static final String GOODS = "3";

    /**
     * Paging here uses a start offset and a count instead of the page and page_num pair used
     * elsewhere.
     */
    @UlfyKey
    public Integer limit_num;
    @UlfyKey
    public Integer limit_start;
    @UlfyKey
    public String type;// 可选 1.法会 2.讲堂 3.商品，不传 全部

}
