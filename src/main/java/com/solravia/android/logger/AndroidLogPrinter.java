/*
 * Default LogPrinter that Settings.getPrinter creates lazily; each method passes the tag and text
 * unchanged to the matching android.util.Log call.
 */
package com.solravia.android.logger;

import android.util.Log;

class AndroidLogPrinter implements LogPrinter {
    @Override public void debug(String tag, String s) {
        Log.d(tag, s);
    }

    @Override public void error(String tag, String s) {
        Log.e(tag, s);
    }

    @Override public void warn(String tag, String s) {
        Log.w(tag, s);
    }

    @Override public void info(String tag, String s) {
        Log.i(tag, s);
    }

    @Override public void verbose(String tag, String s) {
        Log.v(tag, s);
    }

    /**
     * Log.wtf reports a condition that should never occur.
     */
    @Override public void wtf(String tag, String s) {
        Log.wtf(tag, s);
    }
}
