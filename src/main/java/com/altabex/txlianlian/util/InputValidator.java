package com.altabex.txlianlian.util;

import java.util.regex.Pattern;

/**
 * Checks names the user types (family, room, device, scene and nick names).
 */
public class InputValidator {

    private static final Pattern ILLEGAL = Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\\"]");

    /**
     * True when the text holds a special character or an emoji.
     */
    public static boolean hasIllegalChars(CharSequence text) {
        if (text == null) return false;
        if (ILLEGAL.matcher(text).find()) return true;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL) return true;
        }
        return false;
    }
}
