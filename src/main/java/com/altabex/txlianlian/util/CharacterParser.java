package com.altabex.txlianlian.util;

import java.nio.charset.Charset;

/**
 * Spells Chinese text in pinyin initials for sorting and the A-Z index: each Chinese character becomes
 * the upper-case initial of its reading (from its GB2312 code), other characters stay as they are.
 */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();
    /** first GB2312 code of each initial, A..Z (I, U and V have none) */
    private static final int[] GB_START = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 47614, 48119, 49062,
            49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52218, 52218, 52698, 52980, 53689, 54481, 55290};
    private static final char[] INITIALS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    private static final Charset GB2312 = Charset.forName("GB2312");

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    public String getSpelling(String text) {
        if (text == null) return "";
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
            builder.append(initial(c));
        }
        return builder.toString();
    }

    private char initial(char c) {
        if (c < 128) return Character.toUpperCase(c);
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length < 2) return c;
        int code = (bytes[0] & 0xff) * 256 + (bytes[1] & 0xff);
        if (code < GB_START[0] || code >= GB_START[26]) return c;
        for (int i = 25; i >= 0; i--) {
            if (code >= GB_START[i] && (i == 0 || GB_START[i] != GB_START[i - 1])) return INITIALS[i];
        }
        return c;
    }
}
