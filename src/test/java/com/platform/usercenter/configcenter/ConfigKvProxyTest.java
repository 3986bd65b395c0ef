/*
 * Writes strings into the config key-value proxy and reads them back through its callback API. It
 * checks that an unset key answers unsuccessfully and that a second write under the same key
 * replaces the first.
 */
package com.platform.usercenter.configcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.configcenter.repository.db.ConfigDatabase;
import com.platform.usercenter.mctools.McBaseApp;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The key-value store over the config database that the home and tab caches use. */
@RunWith(RobolectricTestRunner.class)
public class ConfigKvProxyTest {

    /**
     * Waits for the callback by polling: at most 100 rounds of a 20 ms sleep plus a main-looper
     * idle, about 2 s in all, and returns null if no answer came.
     */
    private static ConfigCommonResponse<String> read(String key) throws InterruptedException {
        AtomicReference<ConfigCommonResponse<String>> answer = new AtomicReference<>();
        ConfigKvProxy.getInstance().getString(key, answer::set);
        for (int i = 0; i < 100 && answer.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer.get();
    }

    @Test
    public void aValueIsReadBackAndReplacedUnderItsKey() throws Exception {
        // The base app is initialised and the database created before the first proxy call.
        McBaseApp.init(RuntimeEnvironment.getApplication());
        ConfigDatabase.getInstance();

        assertFalse(read("tab_list").isSuccess());
        ConfigKvProxy.getInstance().setString("tab_list", "[1]");
        assertEquals("[1]", read("tab_list").data);
        ConfigKvProxy.getInstance().setString("tab_list", "[1,2]");
        assertEquals("[1,2]", read("tab_list").data);
    }
}
