/*
 * Hands out handlers. mainHandler builds a new one on the main looper on each call, while
 * workerHandler starts a single background HandlerThread on first use; it is synchronized, so
 * concurrent callers share that one thread.
 */
package com.sydelia.wifix.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ThreadUtil {
    private static Handler worker;

    public static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public static synchronized Handler workerHandler() {
        if (worker == null) {
            HandlerThread thread = new HandlerThread("wifix-worker");
            thread.start();
            worker = new Handler(thread.getLooper());
        }
        return worker;
    }
}
