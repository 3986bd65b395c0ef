package com.platform.usercenter.vip.utils.device;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.platform.usercenter.mctools.McBaseApp;

/**
 * The system's storage screen.
 */
public class StorageHelper {

    private static Intent storageIntent() {
        return new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
    }

    /** True when the system has a storage screen to open. */
    public static boolean isSupport() {
        return storageIntent().resolveActivity(McBaseApp.getContext().getPackageManager()) != null;
    }

    /** Used and nominal total storage in GB. */
    public static class StorageBean {
        public long usedSize;
        public long totalSize;
    }

    public static StorageBean getStorage(Context context) {
        StorageUtil.StorageInfo info = StorageUtil.getStorage();
        StorageBean bean = new StorageBean();
        bean.totalSize = StorageUtil.nominalSizeG(info.totalSize);
        bean.usedSize = info.getUsedSize() / 1000L / 1000L / 1000L;
        return bean;
    }

    public static void jumpStorage(Context context) {
        Intent intent = storageIntent();
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
