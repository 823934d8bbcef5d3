/*
 * Stateless formatting helper; the private constructor stops instances.
 */
package com.welrolix.infrastructure.crypto;

/**
 * 计数显示：一万以下原样显示，一万及以上以“万”为单位保留一位小数，如12345为"1.2万"
 */
public final class NumberFormatter {
    private NumberFormatter() { }

    public static String format(int count) {
        // Boundaries: 9999 stays "9999", 10000 gives "1.0万", 15000 gives "1.5万"; negatives stay
        // plain digits, and the default locale picks the decimal mark.
        return count < 10000 ? String.valueOf(count) : String.format("%.1f万", count / 10000.0);
    }
}
