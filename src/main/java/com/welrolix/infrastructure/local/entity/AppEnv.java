/*
 * Declares a persisted environment record with one nullable Boolean, isFirstUse, marked with the
 * Ulfy object and key annotations.
 */
package com.welrolix.infrastructure.local.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/**
 * App环境信息
 */
@UlfyObject
public class AppEnv {
    @UlfyKey
    public Boolean isFirstUse;
}
