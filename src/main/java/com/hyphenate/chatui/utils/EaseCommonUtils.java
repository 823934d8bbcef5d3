/*
 * Holds a single helper that works out a user's index letter and stores it on the user object.
 */
package com.hyphenate.chatui.utils;

import com.hyphenate.chatui.domain.EaseUser;

/**
 * Helpers for chat users.
 */
public class EaseCommonUtils {

    /**
     * Works out the user's index letter from the shown name now and keeps it, so that sorting a
     * list by letter does not work it out again on every comparison.
     */
    public static void setUserInitialLetter(EaseUser user) {
        // Clearing the letter first makes the getter work it out again from the current name
        // instead of returning the kept one; the second call stores the fresh value.
        user.setInitialLetter(null);
        user.setInitialLetter(user.getInitialLetter());
    }
}
