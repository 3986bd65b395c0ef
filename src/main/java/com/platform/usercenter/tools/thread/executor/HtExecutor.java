/*
 * Each call forwards the name to the mctools HtExecutor and returns the new ExecutorService it
 * builds; nothing is kept here.
 */
package com.platform.usercenter.tools.thread.executor;

import java.util.concurrent.ExecutorService;

/**
 * The older name of the toolkit's HtExecutor.
 */
public class HtExecutor {

    private HtExecutor() {
    }

    public static ExecutorService newSingleExecutor(String name) {
        return com.platform.usercenter.mctools.thread.executor.HtExecutor.newSingleExecutor(name);
    }
}
