/*
 * Output sink with one method per log level, each taking a tag and the text to write.
 */
package com.solravia.android.logger;

public interface LogPrinter {
    void debug(String tag, String log);
    void error(String tag, String log);
    void warn(String tag, String log);
    void info(String tag, String log);
    void verbose(String tag, String log);
    void wtf(String tag, String log);
}
