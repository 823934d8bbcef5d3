/*
 * Checks a third-party login token; type is one of the TYPE_ constants below.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class ThirdLoginJudgeSend extends BaseSend {
    /**
     * Values 1 to 3 are the same codes as RegisteSend.type uses for each platform.
     */
    public static final int TYPE_WEIXIN = 1;
    public static final int TYPE_QQ = 2;
    public static final int TYPE_WEIBO = 3;

    @UlfyKey
    public String token;
    /** @see #TYPE_WEIXIN @see #TYPE_QQ @see #TYPE_WEIBO **/
    @UlfyKey
    public Integer type;
}
