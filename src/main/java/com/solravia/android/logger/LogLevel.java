package com.solravia.android.logger;

/**
 * Settings starts at FULL, and reset returns to it.
 */
public enum LogLevel {
    /** All */
    FULL,
    /** No logs */
    NONE
}
