package com.platform.usercenter.store.home.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Store links no route claimed: the member app's own uc:// links open through its link flow, others are left alone. */
@RunWith(RobolectricTestRunner.class)
public class GlobalRouterceptorTest {

    @Test
    public void aMemberLinkIsOpenedAndOtherLinksAreLeftToTheRouter() {
        Application app = RuntimeEnvironment.getApplication();

        assertFalse(GlobalRouterceptor.INSTANCE.handlerLinkInfoFromStore(app, "https://shop.example/item/1"));
        // getNextStartedActivity reads the application shadow's queue of started intents, so null
        // means the first link started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        String link = "uc://platform.usercenter.com/vip/benefits";
        assertTrue(GlobalRouterceptor.INSTANCE.handlerLinkInfoFromStore(app, link));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link, opened.getDataString());
    }
}
