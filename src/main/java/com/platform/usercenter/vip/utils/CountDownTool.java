/*
 * Wraps an Android CountDownTimer that ticks once per second for the given duration and passes
 * each tick and the finish to a callback supplied by the caller. The timer is built once in the
 * constructor, so start and cancel act on the same instance.
 */
package com.platform.usercenter.vip.utils;

import android.os.CountDownTimer;

public class CountDownTool {

    private static final int COUNT_DOWN_INTERVAL = 1000;

    private CountDownTimer timer;
    private long mMillisInFuture;

    private CountDownCallback mCallback;

    public CountDownTool(long millisInFuture, CountDownCallback mCallback) {
        mMillisInFuture = millisInFuture;
        this.mCallback = mCallback;
        // The callback is dereferenced on every tick and on finish, so it must not be null.
        timer = new CountDownTimer(mMillisInFuture, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                mCallback.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                mCallback.onFinish();
            }

        };
    }

    public interface CountDownCallback {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    public void cancel() {
        timer.cancel();
    }

    public void start() {
        timer.start();
    }
}
