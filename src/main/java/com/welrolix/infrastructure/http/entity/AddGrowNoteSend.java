/*
 * Carries the fields for one grow note. The Integer fields url_type and is_share stay null unless
 * set, unlike int fields, which would default to 0.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class AddGrowNoteSend extends BaseSend {
    @UlfyKey
    public String goods_id;
    @UlfyKey
    public String type;
    @UlfyKey
    public String grow_date;
    @UlfyKey
    public String content;
    @UlfyKey
    public String url;
    @UlfyKey
    public String video_image;
    @UlfyKey
    public Integer url_type;
    @UlfyKey
    public Integer is_share; //是否分享 0不是 1是
}
