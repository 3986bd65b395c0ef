/*
 * Adds StoreHomePageFragment to an activity and posts the page refresh event twice. It then
 * removes the fragment and checks that its view model's toolbar LiveData has no observers left.
 * Posting twice catches a refresh that adds a toolbar observer which outlives the page.
 */
package com.platform.usercenter.store.home;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.heytap.network.RetrofitManager;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.store.home.viewmodel.UcHomeSubViewModel;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The store home page keeps its toolbar observer for as long as the page lives, however often the
 * account events reload the toolbar.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreHomePageFragmentTest {

    @Test
    public void removedPageLeavesNoToolbarObserverAfterRefreshes() {
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        // No store server here: the page's requests fail at once.
        RetrofitManager.INSTANCE.init("http://127.0.0.1:9/", new OkHttpClient.Builder(), null);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StoreHomePageFragment fragment = StoreHomePageFragment.Companion.newInstance("027100", "Store", "omscode_027100");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        LiveEventBus.get("usercenter_home_page_refresh_action", Boolean.class).post(true);
        LiveEventBus.get("usercenter_home_page_refresh_action", Boolean.class).post(true);
        // Idling the main looper runs the posted events, and whatever they queue, before the view
        // model is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The view model is taken while the fragment is still attached, because the assertion
        // needs it after removal.
        UcHomeSubViewModel viewModel = fragment.getViewModel();

        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();

        assertFalse(viewModel.getToolbarInfo().hasObservers());
    }
}
