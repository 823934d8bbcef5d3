/*
 * Carries the lesson fields, and type takes one of the TYPE_ constants declared right after it.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class AddLessonSend extends BaseSend {
    @UlfyKey
    public String goods_id;
    @UlfyKey
    public String name;
    @UlfyKey
    public String image;
    @UlfyKey
    public Integer type;
    public static final Integer TYPE_VIDEO = 0;
    public static final Integer TYPE_VOICE = 1;
    public static final Integer TYPE_LIVE = 2;
    @UlfyKey
    public String tag;
    @UlfyKey
    public String details;
    @UlfyKey
    public String url;
}
