/*
 * Static string helpers: an empty check, zero padding, an MD5 hex digest, keyword match ranges and
 * array lookup.
 */
package com.solravia.core.util;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.security.NoSuchAlgorithmException;

/**
 * 字符串和数字的格式化工具
 */
public final class NumberFormatter {
    private NumberFormatter() { }

    /** null或空串 */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** 数字左侧补0到指定位数，如padZero(5, 2)为"05" */
    public static String padZero(int number, int length) {
        // The width counts the sign, so padZero(-5, 3) gives -05, and numbers already longer than
        // length are not cut.
        return String.format("%0" + length + "d", number);
    }

    /** 文本的MD5摘要（十六进制），用作缓存文件名 */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking turns each signed byte into 0 to 255, so it prints as two lowercase hex
                // digits, giving 32 characters for the 16-byte digest.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 找出每个关键字在text中出现的位置，每个关键字一组，依次加入ranges；Range.end是匹配的最后一个字符（含） */
    public static void match(String text, List<String> keywords, List<List<Range>> ranges) {
        for (String keyword : keywords) {
            List<Range> found = new ArrayList<>();
            if (text != null && !isEmpty(keyword)) {
                // The next search starts after the whole match, so matches never overlap: keyword
                // aa in aaaa gives ranges 0 to 1 and 2 to 3.
                for (int i = text.indexOf(keyword); i >= 0; i = text.indexOf(keyword, i + keyword.length())) {
                    Range range = new Range();
                    range.start = i;
                    range.end = i + keyword.length() - 1;
                    found.add(range);
                }
            }
            // A group is added even when empty, including for a null text or an empty keyword, so
            // ranges stays index-aligned with keywords.
            ranges.add(found);
        }
    }

    /** 数组中是否有与text相同的项 */
    public static boolean contains(String text, String[] array) {
        for (String item : array) {
            if (item.equals(text)) {
                return true;
            }
        }
        return false;
    }
}
