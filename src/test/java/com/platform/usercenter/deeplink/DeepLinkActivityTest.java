package com.platform.usercenter.deeplink;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.heytap.store.base.core.statistics.StatisticsUtil;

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
}
