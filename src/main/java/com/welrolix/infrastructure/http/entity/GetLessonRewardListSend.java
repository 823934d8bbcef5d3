/*
 * Declares no fields, so it carries only the inherited version.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class GetLessonRewardListSend extends BaseSend {

}
