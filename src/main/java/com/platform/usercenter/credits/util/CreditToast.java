/*
 * Shows a toast through CustomToast, then logs at debug level the caller thread's stack frames
 * whose text contains "usercenter", tagged with the string id or text that was shown.
 */
package com.platform.usercenter.credits.util;

import android.content.Context;

import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.CustomToast;

import java.util.Map;

public class CreditToast {
    /**
     * 展示 Toast，并打印调用栈
     */
    public static void showToast(Context context, int strId) {
        CustomToast.showToast(context, strId);
        logStackTrace("strid:" + strId);
    }

    /**
     * 展示 Toast，并打印调用栈
     */
    public static void showToast(Context context, String text) {
        CustomToast.showToast(context, text);
        logStackTrace("text:" + text);
    }

    private static void logStackTrace(String tag) {
        McLogUtil.d("CreditToast logStackTrace " + tag);
        // All live threads' stacks are gathered just to pick the current thread's. A missing map
        // or entry ends logging without error, and frames outside the filter are not printed.
        Map<Thread, StackTraceElement[]> allStackTraces = Thread.getAllStackTraces();
        if (allStackTraces == null) {
            return;
        }
        StackTraceElement[] stackTraceElements = allStackTraces.get(Thread.currentThread());
        if (stackTraceElements == null) {
            return;
        }
        for (StackTraceElement stackTraceElement : stackTraceElements) {
            if (stackTraceElement != null && stackTraceElement.toString() != null && stackTraceElement.toString().contains("usercenter")) {
                McLogUtil.d("CreditToast logStackTrace:" + stackTraceElement.toString());
            }
        }
    }
}
