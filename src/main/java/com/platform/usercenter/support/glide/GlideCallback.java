package com.platform.usercenter.support.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.GlideException;

/** Result of IGlide.loadLister; each return value goes back to Glide as whether the result was handled. */
public interface GlideCallback {
    boolean onLoadFailed(GlideException e);

    boolean onResourceReady(Bitmap resource);
}
