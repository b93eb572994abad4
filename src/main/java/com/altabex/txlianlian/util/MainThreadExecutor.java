package com.altabex.txlianlian.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread: at once when already there, else posted to the main looper.
 */
public class MainThreadExecutor {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void execute(MainThreadTask task) {
        if (task == null) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.call();
        } else {
            HANDLER.post(task);
        }
    }
}
