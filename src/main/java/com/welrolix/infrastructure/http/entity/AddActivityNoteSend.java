/*
 * Carries title, result, pgs_id and image strings as @UlfyKey fields, and all of them stay null
 * until the caller sets them.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class AddActivityNoteSend extends BaseSend {
    @UlfyKey
    public String title;
    @UlfyKey
    public String result;
    @UlfyKey
    public String pgs_id;
    @UlfyKey
    public String image;
}
