/*
 * Changes a password, old to new; whether user_id is sent picks the login or the payment password.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class ResetPasswordSend extends BaseSend {
    @UlfyKey
    public String oldpassword;  //	旧密码
    @UlfyKey
    public String newpassword;  //	新密码
    @UlfyKey
    public String user_id;  //	如果不传user_id（直接为修改登录密码，否则为修改支付密码）
    /**
     * Goes with code below; SendMobileVerifyCodeSend type 2 is the reset-password code request.
     */
    @UlfyKey
    public String mobile;
    @UlfyKey
    public String code;
}
