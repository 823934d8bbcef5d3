package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** recv - 订单 - 提醒发货 **/
@UlfyObject
public class TipSendGoodRecv extends BaseSend {
    /**
     * Only 200 is success; otherwise value holds a hint to show the user.
     */
    @UlfyKey
    public Integer status; //状态 -1 用户没有登录 200 请求成功
    @UlfyKey
    public String value;//参数错误或者一些提示
}
