/*
 * Searches blog posts using only the given keyword text.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class SearchWelrolixBlogSend extends BaseSend {
    @UlfyKey
    public String keyword;  //        搜索数据
}
