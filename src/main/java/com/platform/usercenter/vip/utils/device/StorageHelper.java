package com.platform.usercenter.vip.utils.device;

import android.content.Context;
import android.content.Intent;
import android.os.storage.StorageManager;
import android.provider.Settings;

import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.vip.utils.ThirdActionHelper;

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

    /** Sizes in GB: the nominal size and the space in use. */
    public static class StorageBean {
        public long totalSize;
        public long usedSize;
    }

    public static StorageBean getStorage(Context context) {
        StorageUtil.StorageInfo info = StorageUtil.getStorage();
        StorageBean bean = new StorageBean();
        bean.totalSize = StorageUtil.getTotalSizeG();
        bean.usedSize = Math.round(info.getUsedSize() / 1e9);
        return bean;
    }

    public static void jumpStorage(Context context) {
        StorageUtil.startIfResolvable(context, storageIntent());
    }

    /** The cleaner's page, else the system's free-up-space screen, else the storage screen. */
    public static void jumpStoreOptimization(Context context) {
        Intent intent = ThirdActionHelper.getStoreOptimizationJumpIntent(context);
        if (intent == null) {
            intent = new Intent(StorageManager.ACTION_MANAGE_STORAGE);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = storageIntent();
        }
        StorageUtil.startIfResolvable(context, intent);
    }
}
