package com.platform.usercenter.vip.ui.widget;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.ViewGroup;

import com.platform.usercenter.reddot.RedDotManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The member red dot bound without an owner lets go of its node when it leaves the window. */
@RunWith(RobolectricTestRunner.class)
public class RedDotViewTest {

    @Test
    public void aDotBoundWithoutOwnerStopsObservingWhenDetached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RedDotView dot = new RedDotView(activity);
        activity.setContentView(dot);
        dot.bindNode("vipDetached");
        ((ViewGroup) dot.getParent()).removeView(dot);
        assertFalse(RedDotManager.getInstance().register("vipDetached").hasObservers());
    }
}
