/*
 * Turns each log call into one text block and hands it to the LogPrinter from Settings, chosen by
 * priority. Every public entry point ends in the synchronized log, which picks the tag, prints a
 * slice of the current thread's stack, then the message and the throwable's stack text. Values set
 * by withTagAndMethodCount apply to exactly one printed call and are then cleared, while init sets
 * the lasting fallback tag. Settings holds the rest of the configuration, and clear resets only
 * that, not the tag.
 */
package com.solravia.android.logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * 按Settings输出日志：标签、调用方法栈和消息，通过Settings的LogPrinter打印
 */
class DefaultPrinter implements Printer {
    private static final int STACK_OFFSET = 5;     // 跳过Thread、本类和PrettyLogger的栈帧

    private String tag;
    private final Settings settings = new Settings();
    private String onceTag;                         // 只用于下一条日志的标签
    private int onceMethodCount = -1;               // 只用于下一条日志的方法数

    @Override
    public Printer withTagAndMethodCount(String tag, int methodCount) {
        // A null tag leaves any earlier once tag in place, while the method count is always
        // replaced; a negative count means the Settings count is used.
        if (tag != null) {
            onceTag = tag;
        }
        onceMethodCount = methodCount;
        return this;
    }

    @Override
    public Settings getSettings() {
        return settings;
    }

    @Override
    public void clear() {
        settings.reset();
    }

    @Override
    public Settings init(String tag) {
        // Tags made only of spaces are rejected too; the returned Settings lets the caller chain
        // further configuration.
        if (tag == null || tag.trim().length() == 0) {
            throw new IllegalArgumentException("tag may not be null or empty");
        }
        this.tag = tag;
        return settings;
    }

    @Override
    public synchronized void log(int priority, String tag, String message, Throwable throwable) {
        // Returning here skips the reset below, so a once tag or count set before a disabled call
        // carries over to the next call that prints.
        if (!settings.isEnabled() || settings.getLogLevel() == LogLevel.NONE) {
            return;
        }
        // Tag order is the once tag, then the caller's tag, then the init tag, then PRETTYLOGGER;
        // every helper in this class passes null, so they fall through to the once or init tag.
        String useTag = onceTag != null ? onceTag : (tag != null ? tag : (this.tag != null ? this.tag : "PRETTYLOGGER"));
        int methodCount = onceMethodCount >= 0 ? onceMethodCount : settings.getMethodCount();
        // Cleared before the text is built, so the override affects this call only.
        onceTag = null;
        onceMethodCount = -1;
        StringBuilder text = new StringBuilder();
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // With method offset 0 and method count 2, frames 5 and 6 are printed, one per line as
        // class.method (file:line). A count of 0 prints none, and the loop stops early when the
        // stack is shorter.
        int start = STACK_OFFSET + settings.getMethodOffset();
        for (int i = start; i < trace.length && i < start + methodCount; i++) {
            text.append(trace[i].getClassName()).append('.').append(trace[i].getMethodName())
                    .append(" (").append(trace[i].getFileName()).append(':').append(trace[i].getLineNumber()).append(")\n");
        }
        text.append(message == null ? "" : message);
        // When the throwable's stack text is empty, nothing is appended, so no trailing newline
        // appears.
        String stack = LogUtils.getStackTraceText(throwable);
        if (!LogUtils.isEmpty(stack)) {
            text.append('\n').append(stack);
        }
        LogPrinter printer = settings.getPrinter();
        switch (priority) {
            case PrettyLogger.DEBUG: printer.debug(useTag, text.toString()); break;
            case PrettyLogger.ERROR: printer.error(useTag, text.toString()); break;
            case PrettyLogger.WARN: printer.warn(useTag, text.toString()); break;
            case PrettyLogger.INFO: printer.info(useTag, text.toString()); break;
            case PrettyLogger.VERBOSE: printer.verbose(useTag, text.toString()); break;
            // Any priority not matched above, including an unknown number, goes to wtf.
            default: printer.wtf(useTag, text.toString()); break;
        }
    }

    @Override
    public void logObject(Object object) {
        // Arrays are wrapped in a one-element array so deepToString prints their contents,
        // primitive arrays included; an int array of 1 and 2 prints as [[1, 2]].
        String text = object == null ? "null" : object.getClass().isArray() ? Arrays.deepToString(new Object[]{object}) : object.toString();
        log(PrettyLogger.DEBUG, null, text, null);
    }

    @Override
    public void debug(String object, Object... args) {
        log(PrettyLogger.DEBUG, null, format(object, args), null);
    }

    @Override
    public void logThrowable(Throwable throwable, String object, Object... args) {
        log(PrettyLogger.ERROR, null, format(object, args), throwable);
    }

    @Override
    public void json(String json) {
        String text;
        try {
            String trimmed = json == null ? "" : json.trim();
            // Text starting with [ is parsed as an array and anything else as an object, both
            // re-indented by 2 spaces; null becomes empty text, fails to parse, and logs Invalid
            // Json: null.
            text = trimmed.startsWith("[") ? new JSONArray(trimmed).toString(2) : new JSONObject(trimmed).toString(2);
        } catch (JSONException e) {
            text = "Invalid Json: " + json;
        }
        log(PrettyLogger.DEBUG, null, text, null);
    }

    @Override
    public void logMessage(String object, Object... args) {
        log(PrettyLogger.DEBUG, null, format(object, args), null);
    }

    @Override
    public void xml(String xml) {
        log(PrettyLogger.DEBUG, null, xml, null);
    }

    @Override
    public void warn(String object, Object... args) {
        log(PrettyLogger.WARN, null, format(object, args), null);
    }

    @Override
    public void info(String object, Object... args) {
        log(PrettyLogger.INFO, null, format(object, args), null);
    }

    @Override
    public void verbose(String object, Object... args) {
        log(PrettyLogger.VERBOSE, null, format(object, args), null);
    }

    @Override
    public void error(String object, Object... args) {
        log(PrettyLogger.ERROR, null, format(object, args), null);
    }

    private static String format(String message, Object... args) {
        // Without arguments the message is returned as is, so a literal % in it is not read as a
        // pattern; with arguments, a bad pattern makes String.format throw.
        return args == null || args.length == 0 ? message : String.format(message, args);
    }
}
