/*
 * Each ILog level maps one-to-one onto the McLogUtil method of the same name. Tag, message and,
 * for errors, the throwable are passed on as given, with no filtering or buffering.
 */
package com.platform.usercenter.mws;

import com.heytap.basic.utils.log.ILog;
import com.platform.usercenter.mctools.log.McLogUtil;

/** Sends the web container's log lines to the app's log (McLogUtil). */
public class WebProLogger implements ILog {

    @Override
    public void d(String tag, String msg) {
        McLogUtil.d(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        McLogUtil.i(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        McLogUtil.w(tag, msg);
    }

    @Override
    public void e(String tag, String msg, Throwable throwable) {
        McLogUtil.e(tag, msg, throwable);
    }
}
