/*
 * Carries every field for a new activity. Most fields are null until set, but city_id starts as
 * "0", so it has a value even when the caller never assigns one. The numeric fields use the
 * wrapper types Integer and Double, so any left unset stay null instead of 0.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class CreateActivitySend extends BaseSend {
    @UlfyKey
    public String goods_id;
    @UlfyKey
    public String name;
    @UlfyKey
    public String subtitle;
    @UlfyKey
    public String image;
    @UlfyKey
    public String start_time;
    @UlfyKey
    public String end_time;
    @UlfyKey
    public String enter_end; // 报名截止时间,可为空
    @UlfyKey
    public Integer advance; // 提前时间
    @UlfyKey
    public Integer min_num; // 最低开团人数
    @UlfyKey
    public Integer max_num; //最高参与人数
    @UlfyKey
    public String volunteers_id; // 圆工id
    @UlfyKey
    public String province_id;
    /**
     * It defaults to "0" and changes only if the caller assigns a city.
     */
    @UlfyKey
    public String city_id = "0";
    @UlfyKey
    public String address;
    @UlfyKey
    public String details;
    @UlfyKey
    public Double money;
    @UlfyKey
    public String shop_id;
    @UlfyKey
    public Double longitude; // 经度
    @UlfyKey
    public Double latitude; // 纬度
}
