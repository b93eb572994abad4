// Stand-in for BluetoothKit (com.inuker), not served: only what the app calls.
package com.inuker.bluetooth.library.utils;

import android.util.Log;

public class ByteUtils {
    /** Upper-case hex of the bytes, two digits each ("" for null). */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    /** Logs a hex string. */
    public static void logHex(String hex) {
        Log.d("ByteUtils", hex);
    }
}
