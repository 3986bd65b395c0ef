package com.cdo.oaps.api.download;

/**
 * Stands in for the OAPS SDK's download state of an app (not served by any registry): the package,
 * its status and the percent downloaded. Without a market app nothing downloads, so the status is
 * only ever installed or not installed.
 */
public class DownloadInfo {
    public static final int STATUS_UNINSTALLED = 0;
    public static final int STATUS_INSTALLED = 5;

    private final String pkgName;
    private final int status;
    private final float percent;

    public DownloadInfo(String pkgName, int status, float percent) {
        this.pkgName = pkgName;
        this.status = status;
        this.percent = percent;
    }

    public String getPkgName() {
        return pkgName;
    }

    public int getStatus() {
        return status;
    }

    public float getPercent() {
        return percent;
    }
}
