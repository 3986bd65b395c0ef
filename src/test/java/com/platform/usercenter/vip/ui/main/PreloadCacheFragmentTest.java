/*
 * Checks that a PreloadCacheFragment which has shown its child fragment still holds exactly one
 * child after the activity is recreated.
 */
package com.platform.usercenter.vip.ui.main;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PreloadCacheFragmentTest {

    @Test
    public void shownTabSurvivesTheActivityBeingRecreated() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The cache takes an index (1 here) and the fragment it wraps.
        PreloadCacheFragment cache = new PreloadCacheFragment(1, new Fragment());
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, cache, "cache").commitNow();
        cache.canShowFragment();
        // Child transactions are flushed so the child is actually added before recreation.
        cache.getChildFragmentManager().executePendingTransactions();

        controller.recreate();

        Fragment restored = controller.get().getSupportFragmentManager().findFragmentByTag("cache");
        // After recreate the tag lookup finds the restored instance. It must hold exactly one
        // child, neither lost nor duplicated.
        assertEquals(1, restored.getChildFragmentManager().getFragments().size());
    }
}
