package com.heytap.store.base.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

/**
 * A toolbar icon that shows either a picture or an animation, one above the other in the same
 * place; the page picks which one shows. mStyle records what it shows (0 picture, 1 gif,
 * 2 animation) and mDefaultUrl where it came from.
 */
public class ToolbarCustomIconView extends FrameLayout {

    public int mStyle;

    @Nullable
    public String mDefaultUrl;

    @NonNull
    public final ImageView mImageView;

    @NonNull
    public final LottieAnimationView mAnimView;

    public ToolbarCustomIconView(@NonNull Context context) {
        this(context, null);
    }

    public ToolbarCustomIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mAnimView = new LottieAnimationView(context);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        addView(mImageView, new LayoutParams(params));
        addView(mAnimView, new LayoutParams(params));
    }
}
