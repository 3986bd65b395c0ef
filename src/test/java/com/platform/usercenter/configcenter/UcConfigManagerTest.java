/*
 * Checks typed reads from the config manager before and after a business config is stored and the
 * manager rebuilt. Before the config is stored, the caller's default comes back. After the
 * rebuild, "true" and "0.5" come back as a Boolean and a Double, while an unparsable Integer and
 * an absent key yield the caller's defaults.
 */
package com.platform.usercenter.configcenter;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.platform.usercenter.configcenter.util.ConfigBizSpHelper;
import com.platform.usercenter.mctools.McBaseApp;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Typed switches read from the config the app last received, with the caller's default when a key is absent or unreadable. */
@RunWith(RobolectricTestRunner.class)
public class UcConfigManagerTest {

    @Test
    public void valuesComeTypedFromTheCachedConfig() {
        Context context = RuntimeEnvironment.getApplication();
        McBaseApp.init(context);
        assertEquals(Boolean.FALSE, UcConfigManager.getInstance().getValue("H5GrayEnable", false, Boolean.class));

        Map<String, String> biz = new HashMap<>();
        biz.put("H5GrayEnable", "true");
        biz.put("backgroundStartRate", "0.5");
        biz.put("launchAdTime", "not a number");
        ConfigBizSpHelper.setBizConfig(context, biz);
        // The rebuild is what makes the values stored just above visible through getInstance.
        new UcConfigManager.Builder().setCustomMap(new HashMap<>()).build(context);

        UcConfigManager config = UcConfigManager.getInstance();
        assertEquals(Boolean.TRUE, config.getValue("H5GrayEnable", false, Boolean.class));
        assertEquals(0.5, config.getValue("backgroundStartRate", 0.3, Double.class), 0.0);
        // "not a number" does not parse as an Integer, so the default 450 is returned instead of
        // an exception.
        assertEquals(Integer.valueOf(450), config.getValue("launchAdTime", 450, Integer.class));
        assertEquals("", config.getValue("icpUrl", "", String.class));
    }
}
