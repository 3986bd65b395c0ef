// Stands in for the NetEase mobile-security (device token) SDK's config, which no registry serves:
// the request URL, timeout (ms) and cache time (s) the store sets.
package com.netease.mobsec.xs;

public class NTESCSConfig {
    public String url;
    public int timeout;
    public int cacheTime;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setCacheTime(int cacheTime) {
        this.cacheTime = cacheTime;
    }

    public int getCacheTime() {
        return cacheTime;
    }
}
