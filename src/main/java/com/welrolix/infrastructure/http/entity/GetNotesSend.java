/*
 * A BaseSend subclass carrying paging values and an owning ID for a note list, all held as
 * strings.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** 获得笔记列表 */
@UlfyObject
public class GetNotesSend extends BaseSend {

    @UlfyKey
    public String max_id;
    /**
     * The stated defaults are not assigned in this class, so these fields start as null.
     */
    @UlfyKey
    public String page;// 页码 默认1
    @UlfyKey
    public String page_num;// 每页显示条数 默认10
    @UlfyKey
    public String pgs_id;// 笔记所属法会ID
}
