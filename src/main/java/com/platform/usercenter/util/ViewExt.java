/*
 * Styles views with rounded corners. loadRoundView loads a URL with Glide into an ImageView,
 * centre-crops it, then rounds the corners chosen by the flags. setBackground replaces a view's
 * background with a GradientDrawable of one colour and one radius. The int overloads widen the
 * radius to float and delegate, and a null context, image view or view makes a call return without
 * doing anything.
 */
package com.platform.usercenter.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;

/**
 * View helpers: images with rounded corners, rounded solid backgrounds.
 */
public class ViewExt {

    private ViewExt() {
    }

    /**
     * Loads the image centre-cropped, rounding the chosen corners by radius px.
     */
    public static void loadRoundView(Context context, String url, ImageView imageView, float radius,
                                     boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        if (context == null || imageView == null) {
            return;
        }
        // Transformations run in order, so the crop comes before the rounding.
        // GranularRoundedCorners takes radii as top-left, top-right, bottom-right, bottom-left, so
        // the bottomRight flag goes third. Example: radius 8 with only topLeft and topRight true
        // gives 8, 8, 0, 0.
        Glide.with(context)
                .load(url)
                .transform(new CenterCrop(), new GranularRoundedCorners(topLeft ? radius : 0, topRight ? radius : 0,
                        bottomRight ? radius : 0, bottomLeft ? radius : 0))
                .into(imageView);
    }

    public static void loadRoundView(Context context, String url, ImageView imageView, int radius,
                                     boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        loadRoundView(context, url, imageView, (float) radius, topLeft, topRight, bottomLeft, bottomRight);
    }

    /**
     * A solid background of that colour with all corners rounded by radius px.
     */
    public static void setBackground(View view, int color, float radius) {
        if (view == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }

    public static void setBackground(View view, int color, int radius) {
        setBackground(view, color, (float) radius);
    }
}
