// Stand-in for the device maker's UI kit (no registry serves it): an Animation.AnimationListener with empty methods, to
// override only the ones needed.
package com.garberex.appcompat.animation;

import android.view.animation.Animation;

public abstract class COUIAnimationListenerAdapter implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
