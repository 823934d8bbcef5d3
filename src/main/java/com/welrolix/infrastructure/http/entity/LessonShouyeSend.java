/*
 * A BaseSend subclass with a last-seen max ID and page values. The noted defaults are not assigned
 * here.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** 获取首页全部信息 */
@UlfyObject
public class LessonShouyeSend extends BaseSend {

    @UlfyKey
    public String max_id;
    @UlfyKey
    public Integer page;// 页码 默认1
    @UlfyKey
    public Integer page_num;// 每页显示条数 默认10

}
