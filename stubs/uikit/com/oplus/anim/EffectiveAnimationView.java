// Stand-in for the device maker's UI kit (no registry serves it): the kit's animation view, a thin Lottie LottieAnimationView.
package com.oplus.anim;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

public class EffectiveAnimationView extends LottieAnimationView {

    public EffectiveAnimationView(Context context) {
        super(context);
    }

    public EffectiveAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EffectiveAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
