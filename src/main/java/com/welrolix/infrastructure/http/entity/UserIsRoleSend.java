/*
 * Sends no keys of its own; it only defines the role-application states 0 to 2.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class UserIsRoleSend extends BaseSend {
    // 0 未申请 1 申请中 2 审核通过
    public static final int NO_CHECK = 0;
    public static final int CHECKING = 1;
    public static final int PASS_CHECK = 2;

}
