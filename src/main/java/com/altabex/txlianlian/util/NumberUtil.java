package com.altabex.txlianlian.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Numbers given as text (meter readings).
 */
public class NumberUtil {

    /**
     * True when the text is a whole number (digits, optionally signed).
     */
    public static boolean isWhole(String text) {
        return text != null && text.matches("[-+]?\\d+");
    }

    /**
     * The number with two decimals ("3.14159" -> "3.14"); text that is not a number is returned as it is.
     */
    public static String format(String text) {
        if (text == null) return "";
        try {
            return new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return text;
        }
    }
}
