/*
 * Carries a single album_ids string alongside the version inherited from BaseSend.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class DeleteUserAlbumSend extends BaseSend {
    @UlfyKey
    public String album_ids;
}
