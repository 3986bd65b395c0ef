package com.platform.usercenter.vip.utils.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

/**
 * Size of the data partition, read with StatFs.
 */
public class StorageUtil {
    private static final long GB = 1000L * 1000L * 1000L;

    public static class StorageInfo {
        /** Bytes the partition holds. */
        public long totalSize;
        /** Bytes still free. */
        public long availableSize;
        /** Free share of the partition, 0 to 100. */
        public double availablePercent;

        public long getUsedSize() {
            return totalSize - availableSize;
        }

        public double getUsedPercent() {
            return totalSize <= 0 ? 0 : getUsedSize() * 100.0 / totalSize;
        }

        public String getUsedSizeString(Context context) {
            return Formatter.formatShortFileSize(context, getUsedSize());
        }

        /** The nominal size the device is sold with (the next power of two in GB). */
        public String getTotalSizeString(Context context) {
            return Formatter.formatShortFileSize(context, nominalSizeG(totalSize) * GB);
        }

        /** The size the partition really reports. */
        public String getRealTotalSizeString(Context context) {
            return Formatter.formatShortFileSize(context, totalSize);
        }
    }

    public static StorageInfo getStorage() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        StorageInfo info = new StorageInfo();
        info.totalSize = statFs.getTotalBytes();
        info.availableSize = statFs.getAvailableBytes();
        info.availablePercent = info.totalSize <= 0 ? 0 : info.availableSize * 100.0 / info.totalSize;
        return info;
    }

    /** Nominal storage in GB: the partition size rounded up to the next power of two. */
    public static int getTotalSizeG() {
        return (int) nominalSizeG(getStorage().totalSize);
    }

    static long nominalSizeG(long bytes) {
        long size = 1;
        while (size * GB < bytes) {
            size <<= 1;
        }
        return size;
    }

    /** Opens a settings page of the device; a context that is no activity starts a new task. */
    static void startIfResolvable(Context context, Intent intent) {
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
