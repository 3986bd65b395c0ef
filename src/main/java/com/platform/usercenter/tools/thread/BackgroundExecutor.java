/*
 * Forwards main-thread and worker-thread scheduling calls unchanged to the mctools
 * BackgroundExecutor, so callers of either class share the handler and workers that class holds;
 * nothing is stored here.
 */
package com.platform.usercenter.tools.thread;

import android.os.Handler;

/**
 * The older name of the toolkit's BackgroundExecutor.
 */
public class BackgroundExecutor {

    private BackgroundExecutor() {
    }

    public static Handler getMainHandler() {
        return com.platform.usercenter.mctools.thread.BackgroundExecutor.getMainHandler();
    }

    public static boolean isMainThread() {
        return com.platform.usercenter.mctools.thread.BackgroundExecutor.isMainThread();
    }

    public static void runOnUiThread(Runnable runnable) {
        com.platform.usercenter.mctools.thread.BackgroundExecutor.runOnUiThread(runnable);
    }

    public static void runOnWorkThread(Runnable runnable) {
        com.platform.usercenter.mctools.thread.BackgroundExecutor.runOnWorkThread(runnable);
    }

    /**
     * The delay goes through as given, in milliseconds; how zero or negative values are treated is
     * left to the mctools class.
     */
    public static void runOnWorkHandlerDelay(Runnable runnable, long delayMillis) {
        com.platform.usercenter.mctools.thread.BackgroundExecutor.runOnWorkHandlerDelay(runnable, delayMillis);
    }
}
