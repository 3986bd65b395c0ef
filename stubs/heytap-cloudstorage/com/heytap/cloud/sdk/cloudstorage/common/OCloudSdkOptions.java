/*
 * Stand-in for the cloud storage SDK's options (com.heytap.cloud.sdk.cloudstorage.common): holds
 * what the host sets.
 */
package com.heytap.cloud.sdk.cloudstorage.common;

public class OCloudSdkOptions {
    String dnsHost;
    String deviceId;
    String regionMark;
    IStatisticsDispatcher statisticsDispatcher;

    public OCloudSdkOptions setDNSHost(String dnsHost) {
        this.dnsHost = dnsHost;
        return this;
    }

    public OCloudSdkOptions setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public OCloudSdkOptions setRegionMark(String regionMark) {
        this.regionMark = regionMark;
        return this;
    }

    public OCloudSdkOptions setStatisticsDispatcher(IStatisticsDispatcher dispatcher) {
        this.statisticsDispatcher = dispatcher;
        return this;
    }
}
