/*
 * Asks for an SMS code to a mobile; type says if it is for sign-up, reset, withdrawal or a number
 * change.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class SendMobileVerifyCodeSend extends BaseSend {
    @UlfyKey
    public String mobile;
    @UlfyKey
    public String code; //不是重置密码的话可以不传
    @UlfyKey
    public Integer type; //1 注册 2 重置密码 3 提现验证 4 修改手机号
    @UlfyKey
    public String mobile_id;
}
