/*
 * Queues a Runnable on the main looper, at once or after delayMillis, through a new Handler per
 * call. Even a call made on the main thread runs it later, not inline.
 */
package com.garvarel.library.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class UiKit {

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void postDelayed(long delayMillis, Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
