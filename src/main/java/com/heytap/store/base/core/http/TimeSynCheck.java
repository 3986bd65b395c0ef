package com.heytap.store.base.core.http;

import android.os.SystemClock;

/**
 * The server's clock, learnt from the Date header of the fastest response seen so far
 * (HttpInterceptor): the server time is kept as an offset from the device's elapsed time.
 */
public class TimeSynCheck {

    /** Duration (ns) of the response the clock was last set from; a faster one sets it again. */
    public static long minResponseTime = Long.MAX_VALUE;

    private static final TimeSynCheck INSTANCE = new TimeSynCheck();

    private boolean synced = false;
    private long offset = 0L;

    public static TimeSynCheck getInstance() {
        return INSTANCE;
    }

    public synchronized void initServerTime(long serverTimeMillis) {
        offset = serverTimeMillis - SystemClock.elapsedRealtime();
        synced = true;
    }

    /** The server's time now; the device's time until a response has set it. */
    public synchronized long getServerTime() {
        return synced ? SystemClock.elapsedRealtime() + offset : System.currentTimeMillis();
    }
}
