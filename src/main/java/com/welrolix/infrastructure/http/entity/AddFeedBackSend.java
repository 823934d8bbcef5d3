/*
 * Carries a content string and a mobile string, and both stay null until set.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class AddFeedBackSend extends BaseSend {
    @UlfyKey
    public String content;
    @UlfyKey
    public String mobile;
}
