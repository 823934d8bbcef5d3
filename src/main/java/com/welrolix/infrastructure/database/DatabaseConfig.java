/*
 * Holds the local database file name and its schema version as constants.
 */
package com.welrolix.infrastructure.database;

public class DatabaseConfig {
    public static final String databaseName                 = "user.db";
    public static final int    databaseVersion              = 1;
}
