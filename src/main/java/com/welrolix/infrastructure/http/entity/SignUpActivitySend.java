/*
 * Signs up for a master class or live lesson with the lesson id, a name and a mobile.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class SignUpActivitySend extends BaseSend {
    @UlfyKey
    public String pgs_id;  //大师课或直播课id
    @UlfyKey
    public String name;
    @UlfyKey
    public String mobile;
}
