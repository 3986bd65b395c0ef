package com.platform.usercenter.vip.utils.device;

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
}
