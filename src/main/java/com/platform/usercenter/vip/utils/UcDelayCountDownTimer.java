package com.platform.usercenter.vip.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * 带有启动延迟的countdownTimer
 * 使用SystemClock.elapsedRealtime()获取系统开机到现在的运行时间进行计时
 */

public abstract class UcDelayCountDownTimer {

    private final long mMillisInFuture;
    /**
     * Stays 0 with the two-argument constructor, so the first message is posted with no delay.
     */
    private long mCountdownDelay;
    private final long mCountdownInterval;
    private long mStopTimeInFuture;
    private boolean mCancelled = true;

    private static final int MSG = 1;

    public UcDelayCountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    /**
     * @param countdownDelay    开始延迟时间
     * @param millisInFuture    持续时间
     * @param countDownInterval 响应时间
     */
    public UcDelayCountDownTimer(long countdownDelay, long millisInFuture, long countDownInterval) {
        mCountdownDelay = countdownDelay;
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    /**
     * Cancel the countdown.
     */
    public synchronized final void cancel() {
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    /**
     * cancel()方法调用后为false
     * start()方法调用后为true
     *
     * @return true为启动计数器状态
     */
    public boolean isRunning() {
        return !mCancelled;
    }

    /**
     * Start the countdown.
     */
    public synchronized final UcDelayCountDownTimer start() {
        // Clearing the flag first lets a cancelled timer be started again. A duration of 0 or less
        // calls onFinish() at once on the caller's thread and posts no message.
        mCancelled = false;
        if (mMillisInFuture <= 0) {
            mCancelled = true;
            onFinish();
            return this;
        }
        // The stop time counts from now, not from the end of the delay, so the delay uses up part
        // of the duration. For example, delay 1000 and duration 5000 give about 4000 ms of ticks.
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG), mCountdownDelay);
        return this;
    }


    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();


    /**
     * The no-argument Handler binds to the Looper of the thread that builds the timer. onTick and
     * onFinish run on that thread, and that thread must have a Looper.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Holds the same lock as start() and cancel(), so a cancel made between messages is
            // seen here and ends the chain.
            synchronized (UcDelayCountDownTimer.this) {
                if (mCancelled) {
                    return;
                }

                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    mCancelled = true;
                    onFinish();
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                    long delay;

                    if (millisLeft < mCountdownInterval) {
                        // Last partial interval: wait only for the time left, so onFinish fires at
                        // the stop time.
                        delay = millisLeft - lastTickDuration;
                        if (delay < 0) delay = 0;
                    } else {
                        // For example, interval 1000 with onTick taking 2500 ms gives -1500, which
                        // the loop raises to 500. The interval must be positive, or the loop below
                        // never ends.
                        delay = mCountdownInterval - lastTickDuration;
                        // special case: user's onTick took more than interval to
                        // complete, skip to next interval
                        while (delay < 0) delay += mCountdownInterval;
                    }

                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };
}
