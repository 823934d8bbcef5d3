/*
 * Signs up for the school with only a name and mobile, and no lesson id.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class SignUpMeishenSchollSend extends BaseSend {
    @UlfyKey
    public String name;
    @UlfyKey
    public String mobile;
}
