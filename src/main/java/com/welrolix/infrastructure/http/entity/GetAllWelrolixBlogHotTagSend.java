/*
 * Declares no fields, so it carries only the version set by BaseSend.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class GetAllWelrolixBlogHotTagSend extends BaseSend {
}
