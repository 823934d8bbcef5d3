/*
 * Mutable logger configuration whose setters return this for chaining. Defaults are a method count
 * of 2, enabled, offset 0 and level FULL. The LogPrinter stays null until getPrinter creates an
 * AndroidLogPrinter, and reset restores the defaults but keeps the chosen printer.
 */
package com.solravia.android.logger;

public final class Settings {
    private int methodCount;
    private boolean enabled;
    private int methodOffset;
    private LogPrinter logPrinter;
    private LogLevel logLevel;

    public Settings() {
        methodCount = 2;
        enabled = true;
        methodOffset = 0;
        logLevel = LogLevel.FULL;
    }

    public Settings disable() {
        // No setter re-enables logging; only reset does.
        enabled = false;
        return this;
    }

    public Settings setMethodCount(int methodCount) {
        // Negative counts clamp to zero, so setMethodCount(-3) stores 0.
        this.methodCount = methodCount < 0 ? 0 : methodCount;
        return this;
    }

    public Settings setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public Settings setMethodOffset(int offset) {
        // Unlike the method count, the offset is stored unclamped.
        methodOffset = offset;
        return this;
    }

    public Settings setLogPrinter(LogPrinter printer) {
        this.logPrinter = printer;
        return this;
    }

    public int getMethodCount() {
        return methodCount;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    public int getMethodOffset() {
        return methodOffset;
    }

    public LogPrinter getPrinter() {
        if (logPrinter == null) logPrinter = new AndroidLogPrinter();
        return logPrinter;
    }

    public void reset() {
        methodCount = 2;
        methodOffset = 0;
        enabled = true;
        logLevel = LogLevel.FULL;
    }
}
