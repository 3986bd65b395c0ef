/*
 * Stand-in for the cloud storage SDK's entry point (com.heytap.cloud.sdk.cloudstorage.common), which
 * no registry serves. There is no cloud storage service here: init keeps the options and syncs
 * nothing.
 */
package com.heytap.cloud.sdk.cloudstorage.common;

import android.content.Context;

public final class OCloudSyncAgent {
    private static volatile OCloudSdkOptions options;

    private OCloudSyncAgent() {
    }

    public static void init(Context context, OCloudSdkOptions sdkOptions) {
        options = sdkOptions;
    }
}
