/*
 * Posts a live lesson with a title, details and one image, tied to pgs_id.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class PostLessonLiveSend extends BaseSend {
    @UlfyKey
    public String pgs_id;//主播id
    @UlfyKey
    public String title;
    @UlfyKey
    public String details;
    @UlfyKey
    public String image;
}
