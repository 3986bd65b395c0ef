package com.platform.usercenter.newcommon.log_collect;

import android.content.Context;

import java.io.File;

/**
 * Where the log files go: the app-specific external folder (no permission needed from Android R),
 * else the app's data folder.
 */
final class XLogDirPath {
    private static final String DIR = "xlog";

    private XLogDirPath() {
    }

    /** null when external storage is not available. */
    static String getLogAppSpecificFilePath(Context context) {
        File dir = context.getExternalFilesDir(DIR);
        return dir == null ? null : dir.getAbsolutePath();
    }

    static String getLogDirOnAppDataFilePath(Context context) {
        return new File(context.getFilesDir(), DIR).getAbsolutePath();
    }
}
