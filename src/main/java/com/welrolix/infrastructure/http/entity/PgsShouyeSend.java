package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class PgsShouyeSend extends BaseSend {
    /**
     * Send "0" for the first page; later pages pass the newest news id already seen.
     */
    @UlfyKey
    public String new_id;   //否	1733730888539895808 最新的新闻id(第一页传0)
    @UlfyKey
    public Integer page;  //否	0 第几页
    @UlfyKey
    public Integer page_num;    //否	0 每页分页数量
    @UlfyKey
    public String province_id;  //否		省份id (上拉编辑)
}
