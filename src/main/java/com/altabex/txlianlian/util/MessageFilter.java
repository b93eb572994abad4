package com.altabex.txlianlian.util;

import android.os.SystemClock;

/**
 * Decides whether an error message is toasted: the same text again within two seconds is
 * suppressed, so a failure reported twice (or by parallel requests) shows once.
 */
public class MessageFilter {

    private static final long REPEAT_WINDOW_MS = 2000;
    private static String lastMessage;
    private static long lastShownAt;

    public static synchronized boolean shouldShow(String msg) {
        long now = SystemClock.elapsedRealtime();
        if (msg != null && msg.equals(lastMessage) && now - lastShownAt < REPEAT_WINDOW_MS) {
            return false;
        }
        lastMessage = msg;
        lastShownAt = now;
        return true;
    }
}
