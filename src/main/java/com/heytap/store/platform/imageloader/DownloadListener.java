package com.heytap.store.platform.imageloader;

import java.io.File;

/** Told when ImageLoader.download has the image file in the cache, or failed. */
public interface DownloadListener {

    void onReady(File file);

    void onFailure(Throwable e);
}
