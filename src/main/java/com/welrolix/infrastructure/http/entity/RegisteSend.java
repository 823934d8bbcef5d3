/*
 * Registers an account with nickname, password, SMS code, mobile and avatar name, plus a token and
 * type for WeChat, QQ or Weibo sign-up.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class RegisteSend extends BaseSend {
    @UlfyKey
    public String username; //	用户昵称
    @UlfyKey
    public String password; //	用户密码
    @UlfyKey
    public String code; //	验证码
    @UlfyKey
    public String mobile;   //	手机号
    @UlfyKey
    public String head_image;   //	头像保存后返回的名字
    @UlfyKey
    public String mobile_id;    //	不传默认是android
    @UlfyKey
    public String token;    //	第三方登录的token标识（微信授权的拼接openid+pingjie时间戳）
    /**
     * Codes 1 to 3 are the same as ThirdLoginJudgeSend's TYPE_WEIXIN, TYPE_QQ and TYPE_WEIBO.
     */
    @UlfyKey
    public Integer type;    //	注册类型（1:微信 2:QQ 3:微博）
    @UlfyKey
    public Integer opt_role;
    @UlfyKey
    public Integer mobile_type;
}
