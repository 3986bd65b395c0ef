package com.platform.usercenter.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.heytap.store.base.core.statistics.StatisticsUtil;
import com.heytap.usercenter.cta.CtaManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkActivityTest {

    /** A deep link's utm parameters reach the fields the store's requests and web cookies read. */
    @Test
    public void linkUtmReachesStoreStatistics() {
        ARouter.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("uc://platform.usercenter.com/feedback?utm_source=push&utm_campaign=spring"));
        Robolectric.buildActivity(DeepLinkActivity.class, intent).create();

        assertEquals("push", StatisticsUtil.LATEST_UTM_SOURCE);
        assertEquals("", StatisticsUtil.LATEST_UTM_MEDIUM);
        assertEquals("spring", StatisticsUtil.LATEST_UTM_CAMPAIGN);
    }

    /** A router link to a screen that other apps cannot start opens nothing. */
    @Test
    public void routerLinkOpensNoScreenThatIsNotExported() throws InterruptedException {
        ARouter.init(RuntimeEnvironment.getApplication());
        CtaManager.getInstance().forcePassCta();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("uc://platform.usercenter.com/router/vip/setting"));
        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class, intent).setup().get();
        // The cross-domain check answers on a worker; the page then finishes after its exit delay.
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertTrue(activity.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
