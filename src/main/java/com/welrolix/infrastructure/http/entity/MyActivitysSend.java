/*
 * A BaseSend subclass with one type filter and constants for the values it accepts.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** 获取我的法会 */
@UlfyObject
public class MyActivitysSend extends BaseSend {

    public static final String TYPE_ALL = "";
    public static final String TYPE_JOINED = "1";
    public static final String TYPE_START = "2";

    /**
     * Assign one of the TYPE_ constants above.
     */
    @UlfyKey
    public String type;// 拉取类型 ''全部

}
