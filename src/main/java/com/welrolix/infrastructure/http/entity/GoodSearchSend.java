/*
 * A BaseSend subclass for a paged search that holds the search text, a sort choice, a position
 * choice and page values.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** 搜索商品 */
@UlfyObject
public class GoodSearchSend extends BaseSend {

    /**
     * filter is sent as a String code and order as an Integer code.
     */
    @UlfyKey
    public String filter;// 搜索结果排序方式 1:最新、2：价格最高、3：价格最低、4：销量最高、5：销量最低...
    @UlfyKey
    public Integer order;// 搜索内容所在位置 1:商品名称、2：店铺名称、3：全部
    @UlfyKey
    public Integer page;// 页码
    @UlfyKey
    public Integer page_num;// 每页显示条数
    @UlfyKey
    public String search;// 搜索内容

}
