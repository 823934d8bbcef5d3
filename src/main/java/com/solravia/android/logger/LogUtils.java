/*
 * Package-private helpers for the logger: a null-safe emptiness test, content comparison of
 * CharSequences, and rendering of a throwable's stack trace to text.
 */
package com.solravia.android.logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

final class LogUtils {
    private LogUtils() { }

    static boolean isEmpty(CharSequence str) {
        if (str == null || str.length() == 0) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * The same reference or both null gives true, and one null or differing lengths gives false.
     * Two Strings use equals, while other types compare char by char, so a StringBuilder holding
     * "ab" equals the String "ab".
     */
    static boolean equalsText(CharSequence a, CharSequence b) {
        if (a == b) return true;
        if (a == null || b == null) {
            return false;
        }
        int length = a.length();
        if (length != b.length()) {
            return false;
        }
        if (a instanceof String && b instanceof String) {
            return a.equals(b);
        } else {
            for (int i = 0; i < length; i++) {
                if (a.charAt(i) != b.charAt(i)) {
                    return false;
                }
            }
        }
        return true;
    }
    static String getStackTraceText(Throwable throwable) {
        String stackTraceText = "";
        if (throwable != null) {
            // Skip stack traces caused by UnknownHostException
            Throwable tt = throwable;
            // Walks the whole cause chain; an UnknownHostException anywhere yields an empty string
            // instead of a trace.
            while (tt != null) {
                if (tt instanceof UnknownHostException) {
                    return "";
                }
                tt = tt.getCause();
            }
            final StringWriter sw = new StringWriter();
            final PrintWriter pw = new PrintWriter(sw);
            throwable.printStackTrace(pw);
            // Flushes so the StringWriter holds the full trace before it is read.
            pw.flush();
            stackTraceText = sw.toString();
        }
        return stackTraceText;
    }
}
