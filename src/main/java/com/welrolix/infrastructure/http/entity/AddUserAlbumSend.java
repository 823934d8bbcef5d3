/*
 * Carries one url string alongside the version inherited from BaseSend.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class AddUserAlbumSend extends BaseSend {
    @UlfyKey
    public String url;
}
