/*
 * Converts between byte arrays and standard Base64 text using the alphabet A–Z, a–z, 0–9, '+' and
 * '/', with '=' padding. Both directions work on 24-bit groups. encode turns each 3 bytes into 4
 * table characters and pads a 1- or 2-byte tail. decode strips whitespace, needs a multiple of 4
 * characters and decodes the last quad on its own to honour padding. Malformed input makes decode
 * return null instead of throwing. The static block fills both tables once, when the class is
 * initialised.
 */
package com.welrolix.infrastructure.crypto;

public final class Base64Codec {

    // 判断字符是否为\r\n\t或空格
    private static boolean isWhitespace(char ch) {
        return (ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t');
    }


    // 判断字符是否为PAD，结尾处填充以=号
    private static boolean isPadChar(char ch) {
        return (ch == PAD_CHAR);
    }

    // 判断字符是否为Base64字符
    private static boolean isBase64Char(char ch) {
        // Checks ch < 128 first so the index stays inside the 128-entry DECODE_TABLE; entries left
        // at -1, '=' included, mark characters outside the alphabet.
        return (ch < 128 && DECODE_TABLE[ch] != -1);
    }

    // 去除字符数组中的空白字符，返回剩余字符数
    private static int compactChars(char[] src) {
        if (src == null) {
            return 0;
        }
        int i = 0, j = 0;
        int len = src.length;
        for (i = 0, j = 0; i < len; i++) {
            if (!isWhitespace(src[i])) {
                src[j++] = src[i];
            }
        }
        return j;
    }

    // 将每4个Base64字符解码为3个字节
    public static byte[] decode(String str) {
        if (str == null) {
            return null;
        }
        char[] src = str.toCharArray();
        int srcLength = compactChars(src);
        // After whitespace is removed the text must be whole 4-character quads; for example, 3
        // characters return null.
        if (srcLength % 4 != 0) {
            return null;
        }
        int rets = srcLength / 4;
        if (rets == 0) {
            return new byte[0];
        }
        // 先分配好空间，可能缺少但不会多余
        byte[] temp = new byte[rets * 3];
        char c0, c1, c2, c3;
        byte b0, b1, b2, b3;
        int i = 0, j = 0;
        // Stops one quad early, because only the last quad may carry '='; a '=' in an earlier quad
        // fails isBase64Char and returns null.
        for (i = 0; i < rets - 1; i++) {
            c0 = src[j++];
            c1 = src[j++];
            c2 = src[j++];
            c3 = src[j++];
            if (!(isBase64Char(c0) && isBase64Char(c1) && isBase64Char(c2) && isBase64Char(c3))) {
                return null;
            }
            b0 = DECODE_TABLE[c0];
            b1 = DECODE_TABLE[c1];
            b2 = DECODE_TABLE[c2];
            b3 = DECODE_TABLE[c3];
            temp[i * 3] = (byte) ((b0 << 2) | (b1 >> 4));
            temp[i * 3 + 1] = (byte) (((b1 & 0xf) << 4) | ((b2 >> 2) & 0xf));
            temp[i * 3 + 1 + 1] = (byte) ((b2 << 6) | b3);
        }

        c0 = src[j++];
        c1 = src[j++];
        if (!isBase64Char(c0) || !isBase64Char(c1)) {
            return null;
        }
        b0 = DECODE_TABLE[c0];
        b1 = DECODE_TABLE[c1];

        c2 = src[j++];
        c3 = src[j++];
        if (isBase64Char(c2) && isBase64Char(c3)) {
            b2 = DECODE_TABLE[c2];
            b3 = DECODE_TABLE[c3];
            temp[i * 3] = (byte) ((b0 << 2) | (b1 >> 4));
            temp[i * 3 + 1] = (byte) (((b1 & 0xf) << 4) | ((b2 >> 2) & 0xf));
            temp[i * 3 + 1 + 1] = (byte) ((b2 << 6) | b3);
            return temp;
        } else if (isPadChar(c2) && isPadChar(c3)) {
            if ((b1 & 0xf) != 0) {
                return null;
            }
            byte[] tmp = new byte[i * 3 + 1];
            System.arraycopy(temp, 0, tmp, 0, i * 3);
            tmp[i * 3] = (byte) ((b0 << 2) | (b1 >> 4));
            return tmp;
        } else if (!isPadChar(c2) && isPadChar(c3)) {
            b2 = DECODE_TABLE[c2];
            if ((b2 & 3) != 0) {
                return null;
            }
            byte[] tmp = new byte[i * 3 + 2];
            System.arraycopy(temp, 0, tmp, 0, i * 3);
            tmp[i * 3] = (byte) ((b0 << 2) | (b1 >> 4));
            tmp[i * 3 + 1] = (byte) (((b1 & 0xf) << 4) | ((b2 >> 2) & 0xf));
            return tmp;
        } else {
            return null;
        }
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        // Works in bits: k counts full 3-byte groups, and n is 0, 8 or 16 for the tail, which adds
        // one padded quad.
        int len = data.length * 8;
        if (len == 0) {
            return "";
        }
        int n = len % 24;
        int k = len / 24;
        char[] rets = new char[(n != 0 ? (k + 1) : k) * 4];
        byte b0, b1, b2;
        byte l0, l1, h2, h1, h3, l2;
        int i = 0, j = 0;
        for (i = 0, j = 0; i < k; i++) {
            b0 = data[j++];
            b1 = data[j++];
            b2 = data[j++];

            l0 = (byte) (b0 & 0x03);
            l1 = (byte) (b1 & 0x0f);
            l2 = (byte) (b2 & 0x3f);

            // A right shift of a negative byte copies the sign bit, so the XOR clears those bits
            // and keeps h1 in 0..15; h2 and h3 use the same step to stay in 0..3 and 0..63.
            h1 = (byte) ((b1 & Byte.MIN_VALUE) == 0 ? b1 >> 4 : (b1 >> 4) ^ 0xf0);
            h2 = (byte) ((b2 & Byte.MIN_VALUE) == 0 ? b2 >> 6 : (b2 >> 6) ^ 0xfc);
            h3 = (byte) ((b0 & Byte.MIN_VALUE) == 0 ? b0 >> 2 : (b0 >> 2) ^ 0xc0);

            rets[i * 4] = ENCODE_TABLE[h3];
            rets[i * 4 + 1] = ENCODE_TABLE[h1 | (l0 << 4)];
            rets[i * 4 + 1 + 1] = ENCODE_TABLE[h2 | (l1 << 2)];
            rets[i * 4 + 1 + 1 + 1] = ENCODE_TABLE[l2];
        }

        if (n == 8) {
            b0 = data[j];
            l0 = (byte) (b0 & 0x03);
            h3 = (byte) ((b0 & Byte.MIN_VALUE) == 0 ? b0 >> 2 : (b0 >> 2) ^ 0xc0);

            rets[i * 4] = ENCODE_TABLE[h3];
            rets[i * 4 + 1] = ENCODE_TABLE[(l0 << 4)];
            rets[i * 4 + 1 + 1] = PAD_CHAR;
            rets[i * 4 + 1 + 1 + 1] = PAD_CHAR;
        } else if (n == 16) {
            b0 = data[j];
            b1 = data[j + 1];

            l0 = (byte) (b0 & 0x03);
            l1 = (byte) (b1 & 0x0f);

            h1 = (byte) ((b1 & Byte.MIN_VALUE) == 0 ? b1 >> 4 : (b1 >> 4) ^ 0xf0);
            h3 = (byte) ((b0 & Byte.MIN_VALUE) == 0 ? b0 >> 2 : (b0 >> 2) ^ 0xc0);

            rets[i * 4] = ENCODE_TABLE[h3];
            rets[i * 4 + 1] = ENCODE_TABLE[h1 | (l0 << 4)];
            rets[i * 4 + 1 + 1] = ENCODE_TABLE[(l1 << 2)];
            rets[i * 4 + 1 + 1 + 1] = PAD_CHAR;
        }
        return new String(rets);
    }

    private static final int BITS_4 = 4;
    private static final int BITS_8 = 8;
    private static final int BITS_16 = 16;
    private static final int BITS_24 = 24;
    private static final int NEG_128 = -128;
    private static final int SIZE_128 = 128;
    private static final int SIZE_64 = 64;

    /**
     * The two tables must stay inverse, so that DECODE_TABLE[ENCODE_TABLE[v]] == v for v in 0..63.
     */
    private static char PAD_CHAR = '=';
    private static byte[] DECODE_TABLE = new byte[SIZE_128];
    private static char[] ENCODE_TABLE = new char[SIZE_64];

    static {
        for (int i = 0; i < SIZE_128; i++) {
            DECODE_TABLE[i] = -1;
        }
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }

        for (int i = 0, j = 26; i + j <= 51; i++) {
            ENCODE_TABLE[i + j] = (char) ('a' + i);
        }

        for (int i = 0, j = 52; i + j <= 61; i++) {
            ENCODE_TABLE[i + j] = (char) ('0' + i);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }
}
