/*
 * Checks the application that Robolectric builds from the manifest. After start, router providers
 * are found by their paths, and the consent flag follows the "cta_status_event" bus event. A
 * second test runs the foreground setup directly and checks that two JS API names with the "vip."
 * prefix have executors.
 */
package com.platform.usercenter.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.heytap.webpro.jsapi.JsApiRegister;
import com.platform.usercenter.UcCommonInit;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.torlevex.usercenter.api.provider.ICommonExtProvider;
import com.torlevex.usercenter.api.provider.IPublicAccountProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's application starts the program: routes, the consent wait, then the member setup and the JS APIs. */
@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void startFindsRoutesAndWaitsForConsent() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the application class named in the manifest, so this check confirms
        // that the real start ran.
        assertTrue(app instanceof MainApplication);
        assertTrue(ARouter.getInstance().build("/CommonBusiness/CommonExtProvider").navigation() instanceof ICommonExtProvider);
        assertTrue(ARouter.getInstance().build("/PublicService/AccountProvider").navigation() instanceof IPublicAccountProvider);

        // Consent is set false and the looper idled first, so posted work cannot flip it back
        // before the event is sent.
        UcCommonInit.INSTANCE.setCta(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UcCommonInit.INSTANCE.isCta());

        // Posting true on the bus must turn consent on once the looper delivers the event.
        LiveEventBus.get("cta_status_event", Boolean.class).post(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UcCommonInit.INSTANCE.isCta());
    }

    @Test
    public void foregroundSetupRegistersTheJsApisOfBothRegisters() {
        // Called directly so this test does not depend on the consent event of the other test.
        UcCommonInit.INSTANCE.initInForeground();

        assertNotNull(JsApiRegister.INSTANCE.getJsApiExecutor("vip.DownLoadFile"));
        assertNotNull(JsApiRegister.INSTANCE.getJsApiExecutor("vip.getProtocolLink"));
    }
}
