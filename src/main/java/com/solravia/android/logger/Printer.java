package com.solravia.android.logger;

/**
 * The instance behind PrettyLogger's static methods.
 */
public interface Printer {
    /**
     * Returns a Printer for the given tag and method count; PrettyLogger passes a null tag when
     * only the count changes.
     */
    Printer withTagAndMethodCount(String tag, int methodCount);

    /**
     * Provides access to current configuration. Use to configure logger behavior in runtime.
     */
    Settings getSettings();

    void clear();

    /**
     * PrettyLogger.init calls this on a fresh printer and returns its Settings for chained
     * configuration.
     */
    Settings init(String tag);

    void log(int priority, String tag, String message, Throwable throwable);

    /**
     * Formatted logging of object
     */
    void logObject(Object object);

    /**
     * Log a message with optional format args.
     */
    void debug(String object, Object... args);

    /**
     * Log a throwable with a formatted message.
     *
     * @param throwable The throwable to log
     */
    void logThrowable(Throwable throwable, String object, Object... args);

    /**
     * Log a json string.
     *
     * @param json The json content to log.
     */
    void json(String json);

    /**
     * Log a message.
     */
    void logMessage(String object, Object... args);

    /**
     * Log a xml string.
     *
     * @param xml The xml content to log.
     */
    void xml(String xml);

    /**
     * Log a warn message with optional format args.
     */
    void warn(String object, Object... args);

    /**
     * Log a info message with optional format args.
     */
    void info(String object, Object... args);

    /**
     * Log a verbose message with optional format args.
     */
    void verbose(String object, Object... args);

    /**
     * Log a error message with optional format args.
     */
    void error(String object, Object... args);
}
