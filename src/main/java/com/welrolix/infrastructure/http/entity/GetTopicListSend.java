/*
 * A BaseSend subclass combining a last-seen max ID with page and page size values.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** 获取住持专题列表 */
@UlfyObject
public class GetTopicListSend extends BaseSend {

    @UlfyKey
    public String max_id;// 上次拉取最大id
    @UlfyKey
    public Integer page;// 页码
    /**
     * This field is named page_size, while most list entities in this package use page_num.
     */
    @UlfyKey
    public Integer page_size;// 每页显示条数
}
