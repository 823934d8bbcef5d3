/*
 * Serializable holder for a single cookie string, with no behaviour of its own.
 */
package com.welrolix.infrastructure.local.entity;

import java.io.Serializable;

/**
 * Cookie信息
 */
public class CookieInfo implements Serializable {
    public String cookie;
}
