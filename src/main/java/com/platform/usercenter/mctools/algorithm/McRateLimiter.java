package com.platform.usercenter.mctools.algorithm;

import android.os.SystemClock;

/**
 * Lets one call through per interval: tryAcquire() is true at most once every intervalMillis.
 */
public class McRateLimiter {

    private final long intervalMillis;
    private long lastAcquired = -1L;

    public McRateLimiter(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public synchronized boolean tryAcquire() {
        long now = SystemClock.elapsedRealtime();
        if (lastAcquired < 0 || now - lastAcquired >= intervalMillis) {
            lastAcquired = now;
            return true;
        }
        return false;
    }
}
