package com.heytap.cloud.sdk.backup;

import android.content.Context;

/**
 * Stands in for the cloud service's backup guide SDK. The cloud service is a separate device app
 * that is not here, so it never offers a full backup and there is no backup page to open; the
 * caller then falls back to the cloud app's launcher intent.
 */
public class BackupGuideHelper {

    public static boolean isCloudServiceSupportFullBackup(Context context) {
        return false;
    }

    public static void jumpToCloudBackup(Context context, String callerPackage, boolean fromSettings) {
    }
}
