package com.altabex.txlianlian.util;

/**
 * A piece of work MainThreadExecutor runs on the main thread.
 */
public abstract class MainThreadTask implements Runnable {

    public abstract void call();

    @Override
    public void run() {
        call();
    }
}
