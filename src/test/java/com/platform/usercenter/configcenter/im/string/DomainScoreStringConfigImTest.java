/*
 * Runs a domain-score config update through a cloud-config wrapper built with null, which this
 * case expects to make the fetch fail. It checks that the callback still fires with an
 * unsuccessful response. A one-slot array carries the response out of the lambda, and a latch
 * waits for it.
 */
package com.platform.usercenter.configcenter.im.string;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.platform.usercenter.configcenter.cloudconfig.CloudConfigCtrlWrapper;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.mctools.McBaseApp;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DomainScoreStringConfigImTest {

    /** A failed fetch of the domain score list reaches the caller's callback as an error. */
    @Test
    public void failedFetchAnswersTheCallbackWithAnError() throws Exception {
        McBaseApp.init(RuntimeEnvironment.getApplication());
        DomainScoreStringConfigIm config = new DomainScoreStringConfigIm(new CloudConfigCtrlWrapper(null));
        CountDownLatch answered = new CountDownLatch(1);
        ConfigCommonResponse<?>[] answer = new ConfigCommonResponse<?>[1];

        config.updateConfig(response -> {
            answer[0] = response;
            answered.countDown();
        });

        // Asserting the await result turns a callback that never arrives within 5 s into a failure
        // rather than a null dereference below.
        assertTrue(answered.await(5, TimeUnit.SECONDS));
        assertFalse(answer[0].isSuccess());
    }
}
