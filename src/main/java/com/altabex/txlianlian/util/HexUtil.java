package com.altabex.txlianlian.util;

import java.nio.charset.StandardCharsets;

/**
 * Hex text and bytes, for what the app writes to and reads from a BLE device.
 */
public class HexUtil {

    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    /** The UTF-8 bytes of the text as hex text. */
    public static String stringToHexString(String text) {
        return bytesToHexString(text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8));
    }

    /** Hex text (upper or lower case, an odd last digit is dropped) as bytes. */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null) return new byte[0];
        hex = hex.replace(" ", "");
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(DIGITS[(b >> 4) & 0xf]).append(DIGITS[b & 0xf]);
        }
        return builder.toString();
    }

    /** Hex text of UTF-8 bytes back to the text. */
    public static String hexStringToString(String hex) {
        return new String(hexStringToBytes(hex), StandardCharsets.UTF_8);
    }
}
