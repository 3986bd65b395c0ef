/*
 * Gives static access to three kinds of thread: the main looper, an unbounded cached pool for
 * parallel work, and one lazily started HandlerThread whose posted tasks run one at a time, in
 * order.
 */
package com.platform.usercenter.mctools.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The member app's threads: the main thread, a shared worker pool and one worker Handler thread.
 */
public class BackgroundExecutor {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * A cached pool starts a new thread whenever none is idle, so many long tasks at once mean
     * many threads.
     */
    private static final ExecutorService WORK_EXECUTOR = Executors.newCachedThreadPool();
    private static Handler sWorkHandler;

    private BackgroundExecutor() {
    }

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }

    public static Executor getWorkExecutor() {
        return WORK_EXECUTOR;
    }

    /**
     * Synchronized so that two first callers cannot each start a HandlerThread.
     */
    public static synchronized Handler getWorkHandler() {
        if (sWorkHandler == null) {
            HandlerThread thread = new HandlerThread("mc_work_handler");
            thread.start();
            // getLooper blocks until the new thread has made its looper, so the Handler is never
            // built on a null looper.
            sWorkHandler = new Handler(thread.getLooper());
        }
        return sWorkHandler;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            // On the main thread the runnable runs at once and synchronously, before this method
            // returns.
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static void runOnUiThread(Runnable runnable, long delayMillis) {
        // The delayed form always posts, even when called from the main thread.
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void runOnWorkThread(Runnable runnable) {
        WORK_EXECUTOR.execute(runnable);
    }

    public static void runOnWorkHandler(Runnable runnable) {
        getWorkHandler().post(runnable);
    }

    public static void runOnWorkHandlerDelay(Runnable runnable, long delayMillis) {
        getWorkHandler().postDelayed(runnable, delayMillis);
    }
}
