/*
 * Checks that a home-page preload started with no active network reports its end through the
 * callback with code -1. The network is removed through Robolectric's shadow of the connectivity
 * service before the model is called.
 */
package com.heytap.store.homemodule.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import com.heytap.store.platform.tools.ContextGetterUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home page's data preload tells its caller when it has ended. */
@RunWith(RobolectricTestRunner.class)
public class HomeMainModelTest {

    @Test
    public void aPreloadWithoutNetworkEndsWithFailure() {
        ContextGetterUtils.init(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        // Starts at 1 so the assertion fails if the callback never runs; the one-slot array lets
        // the lambda write the code back.
        int[] ended = {1};
        HomeMainModel.INSTANCE.getRecommendData(null, code -> ended[0] = code, true, false);
        assertEquals(-1, ended[0]);
    }
}
