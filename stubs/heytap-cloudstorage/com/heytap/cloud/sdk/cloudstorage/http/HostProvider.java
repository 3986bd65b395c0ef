/*
 * Stand-in for the cloud storage SDK's host table (com.heytap.cloud.sdk.cloudstorage.http). There is
 * no cloud service here, so it names no DNS host.
 */
package com.heytap.cloud.sdk.cloudstorage.http;

public final class HostProvider {
    private HostProvider() {
    }

    public static String getDnsHost() {
        return "";
    }
}
