/*
 * Static facade over one shared Printer, with every logging call delegating to the printer field.
 * init swaps in a fresh DefaultPrinter and returns its Settings for configuration. tag and
 * withMethodCount hand back the printer's result for a one-off tag or method count.
 */
package com.solravia.android.logger;

public final class PrettyLogger {
    /**
     * Priority values equal the android.util.Log constants, from VERBOSE 2 up to ASSERT 7.
     */
    public static final int DEBUG = 3;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;
    public static final int INFO = 4;
    public static final int VERBOSE = 2;
    public static final int WARN = 5;

    private static final String defaultTag = "PRETTYLOGGER";
    /**
     * Starts as a DefaultPrinter so logging works even before init is called.
     */
    private static Printer printer = new DefaultPrinter();

    private PrettyLogger() { }

    public static Settings init() {
        return init(defaultTag);
    }
    public static Settings init(String tag) {
        // Replaces the printer on each call, so state held by the previous printer is dropped.
        printer = new DefaultPrinter();
        return printer.init(tag);
    }
    public static void clear() {
        printer.clear();
    }
    public static Printer tag(String tag) {
        // Keeps the method count from the current settings, so only the tag changes.
        return printer.withTagAndMethodCount(tag, printer.getSettings().getMethodCount());
    }
    public static Printer withMethodCount(int methodCount) {
        return printer.withTagAndMethodCount(null, methodCount);
    }
    public static Printer withTagAndMethodCount(String tag, int methodCount) {
        return printer.withTagAndMethodCount(tag, methodCount);
    }
    public static void log(int priority, String tag, String message, Throwable throwable) {
        printer.log(priority, tag, message, throwable);
    }
    public static void debug(String message, Object... args) {
        printer.debug(message, args);
    }
    public static void logObject(Object object) {
        printer.logObject(object);
    }
    public static void logMessage(String message, Object... args) {
        // Routes through logThrowable with a null throwable rather than through
        // Printer.logMessage.
        printer.logThrowable(null, message, args);
    }
    public static void logThrowable(Throwable throwable, String message, Object... args) {
        printer.logThrowable(throwable, message, args);
    }
    public static void info(String message, Object... args) {
        printer.info(message, args);
    }
    public static void verbose(String message, Object... args) {
        printer.verbose(message, args);
    }
    public static void warn(String message, Object... args) {
        printer.warn(message, args);
    }
    public static void error(String message, Object... args) {
        printer.error(message, args);
    }
    public static void json(String json) {
        printer.json(json);
    }
    public static void xml(String xml) {
        printer.xml(xml);
    }
}
