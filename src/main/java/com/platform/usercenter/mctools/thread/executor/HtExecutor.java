/*
 * Each call returns a new executor whose single thread carries the given name, so its tasks run
 * one at a time in order.
 */
package com.platform.usercenter.mctools.thread.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Named executors.
 */
public class HtExecutor {

    private HtExecutor() {
    }

    public static ExecutorService newSingleExecutor(String name) {
        return Executors.newSingleThreadExecutor(r -> new Thread(r, name));
    }
}
