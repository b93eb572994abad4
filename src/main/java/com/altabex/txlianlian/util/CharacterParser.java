package com.altabex.txlianlian.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.nio.charset.Charset;

/**
 * Spells Chinese text in pinyin for the brand filter, sorting and the A-Z index: each Chinese character becomes
 * its reading in lower case without tones (海尔 -> "haier"), other characters stay, in lower case. Of a character's
 * readings, the one whose initial its GB2312 code gives (the code table is ordered by the common reading) is taken,
 * so 长虹 is "changhong".
 */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();
    /** first GB2312 code of each initial, A..Z (I, U and V have none) */
    private static final int[] GB_START = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 47614, 48119, 49062,
            49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52218, 52218, 52698, 52980, 53689, 54481, 55290};
    private static final String INITIALS = "abcdefghijklmnopqrstuvwxyz";
    private static final Charset GB2312 = Charset.forName("GB2312");
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    public String getSpelling(String text) {
        if (text == null) return "";
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
            builder.append(reading(c));
        }
        return builder.toString();
    }

    private String reading(char c) {
        String[] readings = null;
        try {
            readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
        } catch (BadHanyuPinyinOutputFormatCombination ignored) {
        }
        if (readings == null || readings.length == 0) return String.valueOf(Character.toLowerCase(c));
        char initial = initial(c);
        for (String reading : readings) {
            if (reading.charAt(0) == initial) return reading;
        }
        return readings[0];
    }

    private char initial(char c) {
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length < 2) return c;
        int code = (bytes[0] & 0xff) * 256 + (bytes[1] & 0xff);
        if (code < GB_START[0] || code >= GB_START[26]) return c;
        for (int i = 25; i >= 0; i--) {
            if (code >= GB_START[i] && (i == 0 || GB_START[i] != GB_START[i - 1])) return INITIALS.charAt(i);
        }
        return c;
    }
}
