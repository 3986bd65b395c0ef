package com.cdo.oaps.api.download;

/** Stands in for the OAPS SDK's listener of app download changes. */
public interface IDownloadIntercepter {
    void onChange(DownloadInfo downloadInfo);
}
