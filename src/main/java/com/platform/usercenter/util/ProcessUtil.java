/*
 * Finds and caches the current process name, then compares it with the package name or checks for
 * a ":tbl" suffix. getProcessName tries Application.getProcessName() on API 28 and above, falls
 * back to reading /proc/self/cmdline, and keeps the result in a static field under the class lock,
 * so the lookup runs once per process.
 */
package com.platform.usercenter.util;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

/**
 * Which process of the app this is.
 */
public class ProcessUtil {

    private static final String TBL_PROCESS_SUFFIX = ":tbl";
    /**
     * Null until the first lookup. After that it is never null: it holds an empty string when no
     * name could be read, so a failed read is not retried.
     */
    private static String sProcessName;

    private ProcessUtil() {
    }

    public static synchronized String getProcessName(Context context) {
        if (sProcessName == null) {
            String name = null;
            if (android.os.Build.VERSION.SDK_INT >= 28) {
                name = Application.getProcessName();
            }
            if (TextUtils.isEmpty(name)) {
                try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
                    byte[] buffer = new byte[256];
                    int len = in.read(buffer);
                    int end = 0;
                    // cmdline holds NUL-separated arguments, and the name ends at the first zero
                    // byte within the 256 bytes read. If read returns -1, the loop does not run
                    // and the name is empty.
                    while (end < len && buffer[end] != 0) {
                        end++;
                    }
                    name = new String(buffer, 0, end, StandardCharsets.UTF_8).trim();
                } catch (Exception ignored) {
                    // unknown process name
                }
            }
            sProcessName = name == null ? "" : name;
        }
        return sProcessName;
    }

    /**
     * True in the main process, and when the process name can't be read.
     */
    public static boolean isMainProcessOrEmpty(Context context) {
        String name = getProcessName(context);
        return TextUtils.isEmpty(name) || TextUtils.equals(name, context.getPackageName());
    }

    /**
     * Whether this is the web kernel's (tbl) process.
     */
    public static boolean isTblProcess(Context context) {
        return getProcessName(context).endsWith(TBL_PROCESS_SUFFIX);
    }
}
