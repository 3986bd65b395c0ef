/*
 * Asks the string config manager to refresh the normal whitelist through a cloud-config wrapper
 * built with null. It checks only that the callback runs within 5 seconds, whatever the response
 * holds.
 */
package com.platform.usercenter.configcenter.manager;

import static org.junit.Assert.assertTrue;

import com.platform.usercenter.configcenter.cloudconfig.CloudConfigCtrlWrapper;
import com.platform.usercenter.configcenter.data.enums.ConfigTypeEnum;
import com.platform.usercenter.mctools.McBaseApp;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigStringManagerTest {

    /** The first refresh of the normal whitelist answers its callback (here with the service's error). */
    @Test
    public void firstNormalWhiteListRefreshAnswersTheCallback() throws Exception {
        McBaseApp.init(RuntimeEnvironment.getApplication());
        ConfigStringManager manager = new ConfigStringManager(new CloudConfigCtrlWrapper(null));
        CountDownLatch answered = new CountDownLatch(1);

        // The callback only counts the latch down; the response content is not examined.
        manager.updateStringConfig(ConfigTypeEnum.NORMAL_WHITE_LIST, response -> answered.countDown());

        assertTrue(answered.await(5, TimeUnit.SECONDS));
    }
}
