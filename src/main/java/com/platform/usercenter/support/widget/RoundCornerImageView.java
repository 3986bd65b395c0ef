/*
 * Clips the picture to a rounded rectangle: the constructor installs an outline provider and turns
 * on outline clipping.
 */
package com.platform.usercenter.support.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view whose picture is clipped to a rectangle with rounded corners (8dp).
 */
public class RoundCornerImageView extends AppCompatImageView {

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 8dp in pixels, e.g. 22 px at density 2.75; worked out once here, not per layout.
        final float radius = 8 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads the current size on each call, so the outline follows resizes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without this the outline would only shape the shadow, not what is drawn.
        setClipToOutline(true);
    }
}
