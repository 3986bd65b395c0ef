package com.platform.usercenter.vip;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import java.lang.reflect.Field;
import java.util.Map;

import com.heytap.usercenter.cta.CtaManager;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.vip.utils.VipCtaUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Another app's consent sync through the provider's call: only "sync_data_method" with cta_status true passes it. */
@RunWith(RobolectricTestRunner.class)
public class VipAppComponentTest {

    /**
     * Consent lives in a process-wide singleton that ARouter's cached provider never reloads, and the event bus keeps the
     * observers of every earlier test's start: both are cleared so that this test's forced pass reaches no other test.
     */
    @Before
    @After
    public void forgetConsentAndListeners() throws Exception {
        Field passed = CtaManager.class.getDeclaredField("mIsPassCta");
        passed.setAccessible(true);
        passed.setBoolean(CtaManager.getInstance(), false);
        Field channels = LiveEventBus.class.getDeclaredField("channels");
        channels.setAccessible(true);
        ((Map<?, ?>) channels.get(LiveEventBus.INSTANCE)).clear();
    }

    @Test
    public void consentSyncPassesOnlyForTheSyncMethodWithConsentGiven() {
        VipAppComponent component = Robolectric.setupContentProvider(VipAppComponent.class);
        Bundle given = new Bundle();
        given.putBoolean("cta_status", true);

        assertFalse(component.call("other_method", "", null, given).getBoolean("is_receive"));
        Bundle notGiven = new Bundle();
        notGiven.putBoolean("cta_status", false);
        assertTrue(component.call("sync_data_method", "", null, notGiven).getBoolean("is_receive"));
        assertFalse(VipCtaUtils.isPassCta());

        assertTrue(component.call("sync_data_method", "", null, given).getBoolean("is_receive"));
        assertTrue(VipCtaUtils.isPassCta());
    }
}
