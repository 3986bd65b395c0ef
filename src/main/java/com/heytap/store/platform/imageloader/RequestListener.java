package com.heytap.store.platform.imageloader;

import android.graphics.Bitmap;

/** Told when an ImageLoader request into a view has its bitmap, or failed. */
public interface RequestListener {

    void onReady(Bitmap bitmap);

    void onFailure(Throwable e);
}
