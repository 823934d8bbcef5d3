/*
 * Holds a fixed integer resource id for the app name string.
 */
package com.live;

public final class AppResources {
    public static final class Strings {
        public static final int app_name = 2131165202;
    }
}
