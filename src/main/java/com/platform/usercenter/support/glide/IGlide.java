/*
 * Declares the image loading calls the app makes. The loadView overloads put a URL into an
 * ImageView or a TextView, with optional resource ids. Other calls cover circular, rounded-corner
 * and GIF loads, and a load that hands back a Bitmap through GlideCallback instead of filling a
 * view. Cache and request calls act on a given Context.
 */
package com.platform.usercenter.support.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.request.RequestListener;

/** The image loader GlideManager hands out; GlideUtil is the Glide implementation. */
public interface IGlide {
    void loadView(Activity context, String url, int erqId, int replaceId, ImageView imageView);

    <T> void setCircularImage(ImageView imageView, T url, boolean roundingRadius, int cornerRadius, int erqId,
                              boolean isSignature);

    void loadView(Context context, String url, int erqId, int replaceId, ImageView imageView);

    /**
     * replaceDrawable is a drawable resource id, while drawable is an already-built Drawable
     * object.
     */
    void loadView(Context context, String url, @DrawableRes int replaceDrawable, Drawable drawable, ImageView imageView);

    void loadView(Context context, String url, int erqId, ImageView imageView);

    void loadView(Context context, String url, ImageView imageView);

    void loadView(Activity context, String url, int erqId, int replaceId, ImageView imageView, int glideType);

    void loadView(Context context, String url, int erqId, int replaceId, ImageView imageView, int glideType);

    void loadView(Context context, String url, TextView textView);

    <T> void setCircularImage(ImageView imageView, T url, boolean roundingRadius, int cornerRadius);

    void clearImageMemoryCache(Context context);

    void loadGifView(ImageView imageView, String url, int errorId, int radius);

    /**
     * No view is filled; the result reaches the caller only through the two GlideCallback methods.
     */
    void loadLister(Context context, String url, GlideCallback callback);

    void loadRoundView(Context context, String url, ImageView imageView, int defaultRes, int roundSize,
                       boolean mTopLeft, boolean mTopRight, boolean mBottomLeft, boolean mBottomRight);

    void loadViewOverride(Context context, String url, ImageView imageView, int width, int height,
                          RequestListener listener);

    void pause(Context context);

    void resume(Context context);
}
