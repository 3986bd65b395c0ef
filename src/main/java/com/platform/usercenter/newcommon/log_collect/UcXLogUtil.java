/*
 * Adapts the app's ILog interface onto a simple-log delegate, so McLogUtil calls are written
 * through the logger that LogCollectManager builds. Overloads without a tag use the fixed tag
 * below, while two-argument overloads pass the caller's tag. Numeric overloads log the value's
 * string form at info or debug level. Every method returns silently when the delegate is null.
 */
package com.platform.usercenter.newcommon.log_collect;

import com.heytap.log.ISimpleLog;
import com.platform.usercenter.mctools.log.ILog;

public class UcXLogUtil implements ILog {

    /**
     * Used only by the overloads that take no tag parameter.
     */
    private static final String TAG = "###UserCenter";

    /**
     * Set once by the constructor; if it is null, every logging call becomes a no-op.
     */
    private ISimpleLog mSimpleLog;

    public UcXLogUtil(ISimpleLog iSimpleLog) {
        mSimpleLog = iSimpleLog;
    }

    public ISimpleLog getLogDelegate(){
        return mSimpleLog;
    }

    @Override
    public void e(String msg) {
        if (null == mSimpleLog) {
            return;
        }
        mSimpleLog.e(TAG, msg);
    }

    /**
     * The TAG parameter shadows the static field, so the caller's tag is the one that reaches the
     * delegate.
     */
    @Override
    public void e(String TAG, String msg) {
        if (null == mSimpleLog) {
            return;
        }
        mSimpleLog.e(TAG, msg);
    }

    @Override
    public void d(String msg) {
        if (null == mSimpleLog) {
            return;
        }
        mSimpleLog.d(TAG, msg);
    }

    @Override
    public void d(String TAG, String msg) {
        if (null == mSimpleLog) {
            return;
        }
        mSimpleLog.d(TAG, msg);
    }

    @Override
    public void i(String msg) {
        if (null == mSimpleLog) {
            return;
        }
        mSimpleLog.i(TAG, msg);
    }

    @Override
    public void i(String TAG, String msg) {
        if (null == mSimpleLog) {
            return;
        }
        mSimpleLog.i(TAG, msg);
    }

    @Override
    public void w(String TAG, String msg) {
        if (null == mSimpleLog) {
            return;
        }
        mSimpleLog.w(TAG, msg);
    }

    /**
     * The number becomes the message text under the given tag, for example i("x", 5) logs the
     * message "5".
     */
    @Override
    public void i(String TAG, int level) {
        if (null == mSimpleLog) {
            return;
        }
        mSimpleLog.i(TAG, String.valueOf(level));
    }

    @Override
    public void d(String TAG, int level) {
        if (null == mSimpleLog) {
            return;
        }
        mSimpleLog.d(TAG, String.valueOf(level));
    }

    @Override
    public void i(String TAG, long level) {
        if (null == mSimpleLog) {
            return;
        }
        mSimpleLog.i(TAG, String.valueOf(level));
    }

    @Override
    public void i(String TAG, float level) {
        if (null == mSimpleLog) {
            return;
        }
        mSimpleLog.i(TAG, String.valueOf(level));
    }

    @Override
    public void i(String TAG, double level) {
        if (null == mSimpleLog) {
            return;
        }
        mSimpleLog.i(TAG, String.valueOf(level));
    }
}
