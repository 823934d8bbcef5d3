/*
 * Pages through one user's posts; new_id is 0 on the first page, and page and page_num set the
 * paging.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class UserNotesSend extends BaseSend {
    @UlfyKey
    public String user_id;  //        用户id
    @UlfyKey
    public String new_id;   //        请求第一页传0
    @UlfyKey
    public Integer page;    //        第几页
    @UlfyKey
    public Integer page_num;    //        每页多少条
}
