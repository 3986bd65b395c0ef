/*
 * Asks StoreResources.getCustomResources for its Resources once before and once after the base
 * Resources rotate to landscape. The second result's configuration must show the new orientation.
 */
package com.heytap.store.base.core.activity;

import static org.junit.Assert.assertEquals;

import android.content.res.Configuration;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StoreResourcesTest {

    @Test
    @Config(qualifiers = "port-night")
    @SuppressWarnings("deprecation")
    public void dayCopyFollowsARotation() {
        Resources base = RuntimeEnvironment.getApplication().getResources();
        // Called before the rotation so that any copy it makes predates the change.
        StoreResources.getCustomResources(base);

        // Copied so the base configuration object is not edited in place before
        // updateConfiguration runs.
        Configuration rotated = new Configuration(base.getConfiguration());
        rotated.orientation = Configuration.ORIENTATION_LANDSCAPE;
        base.updateConfiguration(rotated, base.getDisplayMetrics());

        assertEquals(Configuration.ORIENTATION_LANDSCAPE,
                StoreResources.getCustomResources(base).getConfiguration().orientation);
    }
}
