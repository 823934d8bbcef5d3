/*
 * A BaseSend subclass holding login credentials and client details: phone number, code, password,
 * client ID and client type.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** 登录 */
@UlfyObject
public class LoginSend extends BaseSend {

    @UlfyKey
    public String code;
    @UlfyKey
    public String mobile;
    @UlfyKey
    public String mobile_id;// 客户端ID
    /**
     * This is an Integer here, while LiveRewardSend sends mobile_type as a String such as
     * "android".
     */
    @UlfyKey
    public Integer mobile_type;// 客户端类型
    @UlfyKey
    public String password;

}
