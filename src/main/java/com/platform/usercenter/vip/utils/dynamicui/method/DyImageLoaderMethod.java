/*
 * Loads remote images into dynamic-UI ImageViews through GlideManager. Every load is moved onto
 * the main thread first. Loads are skipped when the view's Activity is finishing or destroyed. A
 * positive round value selects a rounded load; zero or a negative value selects a plain load.
 */
package com.platform.usercenter.vip.utils.dynamicui.method;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.platform.usercenter.mcbasic.mvvm.AppExecutors;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.support.glide.GlideManager;

public class DyImageLoaderMethod {

    /**
     * activity是否销毁
     */
    private static boolean isActivityDestroy(Context context) {
        // A null or non-Activity context, such as the application context, is treated as still
        // alive.
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    /**
     * activity是否销毁
     */
    private static boolean isActivityDestroyByView(View view) {
        if (view == null) {
            return false;
        }
        return isActivityDestroy(view.getContext());
    }

    /**
     * 展示图片
     */
    private static void loadImage(ImageView view, String imgUrl, int round, boolean displayImmediately) {
        if (view == null) {
            return;
        }
        // Glide rejects loads for a destroyed Activity, so such views are skipped before Glide is
        // touched.
        if (isActivityDestroyByView(view)) {
            return;
        }
        // The public entry point always passes false, so clearing the view's previous load happens
        // only for direct callers that pass true.
        if (displayImmediately) {
            Glide.with(view.getContext()).clear(view);
        }
        if (round > 0) {
            GlideManager.getInstance().setCircularImage(view, imgUrl, true, round);
        } else {
            GlideManager.getInstance().loadView(view.getContext(), imgUrl, view);
        }
    }

    /**
     * 图片加载，非主线程时切换到主线程
     */
    public static void loadImageView(ImageView view, String imgUrl, int round) {
        // Only a null URL returns early. An empty string is still handed to Glide.
        if (imgUrl == null) {
            return;
        }
        if (BackgroundExecutor.isMainThread()) {
            DyImageLoaderMethod.loadImage(view, imgUrl, round, false);
        } else {
            // The posted task rechecks the view and its Activity when it runs, because the
            // Activity may be destroyed before the main thread gets to it.
            AppExecutors.getInstance().mainThread().execute(() -> {
                DyImageLoaderMethod.loadImage(view, imgUrl, round, false);
            });
        }
    }
}
