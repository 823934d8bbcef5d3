/*
 * Gives each subclass a version field, which the constructor fills from HttpHelper.appVersionCode.
 */
package com.welrolix.infrastructure.http.entity;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class BaseSend {

    @UlfyKey
    public Integer version;

    public BaseSend() {
        // This is read once per instance, so an object built before appVersionCode changes keeps
        // the old value.
        version = HttpHelper.appVersionCode;
    }
}
