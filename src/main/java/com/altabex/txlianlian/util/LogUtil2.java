package com.altabex.txlianlian.util;

import android.util.Log;

/**
 * The app's log: a message under the default tag, or a message under a tag of the caller's.
 */
public class LogUtil2 {

    public static final String TAG = "LogUtil2";
    /** Android caps one log line at about 4 KB; longer messages are split. */
    private static final int MAX_CHUNK = 3000;

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        String text = String.valueOf(msg);
        String t = tag == null ? TAG : tag;
        for (int i = 0; i < text.length(); i += MAX_CHUNK) {
            Log.d(t, text.substring(i, Math.min(text.length(), i + MAX_CHUNK)));
        }
        if (text.isEmpty()) Log.d(t, text);
    }
}
