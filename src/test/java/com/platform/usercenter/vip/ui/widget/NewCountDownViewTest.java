/*
 * Lays the countdown out at a fixed 300 × 60 pixels and clears its invalidation flag. It then
 * advances the main looper by one second and checks that the view was invalidated again.
 */
package com.platform.usercenter.vip.ui.widget;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The countdown of a fixed width draws its new text on each tick. */
@RunWith(RobolectricTestRunner.class)
public class NewCountDownViewTest {

    @Test
    public void aTickRedrawsTheCountdownOfAFixedWidth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewCountDownView countdown = new NewCountDownView(activity);
        activity.setContentView(countdown, new ViewGroup.LayoutParams(300, 60));
        // Idling first runs layout and pending messages, so the flag cleared next reflects only
        // the one-second tick.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(countdown).clearWasInvalidated();

        // idleFor moves the paused looper's clock forward one second and runs every message due in
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(shadowOf(countdown).wasInvalidated());
    }
}
