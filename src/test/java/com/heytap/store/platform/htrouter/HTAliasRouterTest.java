/*
 * Before each test it loads the heytapstoresdk route root and provider tables into WareHouse and
 * initialises HTAliasRouter with the Robolectric application. It then checks three router paths:
 * service lookup by interface, navigation of a link that has no route, and a lost link handed on
 * through the degrade service.
 */
package com.heytap.store.platform.htrouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper;
import com.heytap.store.homemodule.utils.RouterJumpKt;
import com.heytap.store.platform.htrouter.core.WareHouse;
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter;
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouterKt;
import com.heytap.store.platform.htrouter.routes.HTRouter$$Providers$$heytapstoresdk;
import com.heytap.store.platform.htrouter.routes.HTRouter$$Root$$heytapstoresdk;
import com.heytap.store.platform.riskcontrol.IRiskControlService;
import com.heytap.store.platform.riskcontrol.impl.service.RiskControlServiceImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.Unit;

/**
 * The store router finds the services of the tables loaded by name, keeps a link's URL on its postcard, and hands a
 * lost link to its degrade service.
 */
@RunWith(RobolectricTestRunner.class)
public class HTAliasRouterTest {

    @Before
    public void loadTables() {
        // As StorePlatformInit loads them by name.
        new HTRouter$$Root$$heytapstoresdk().loadInto(WareHouse.getGroupsIndex());
        new HTRouter$$Providers$$heytapstoresdk().loadInto(WareHouse.getProvidersIndex());
        // Initialisation comes after both tables are in WareHouse's indexes.
        HTAliasRouter.init(RuntimeEnvironment.getApplication(), false);
    }

    @Test
    public void serviceIsFoundByItsInterface() {
        IRiskControlService service = HTAliasRouter.getInstance().getService(IRiskControlService.class);
        // The loaded provider table maps IRiskControlService to RiskControlServiceImpl, so
        // getService returns that implementation.
        assertTrue(service instanceof RiskControlServiceImpl);
    }

    @Test
    public void linkWithoutRouteIsLostWithItsOriginalUrl() {
        // A storeapp link whose path has no route in the loaded tables.
        String link = "storeapp://www.store.example/app/store/nothing?from=test";
        // One-slot array the callback stores the lost postcard in.
        Postcard[] lost = new Postcard[1];
        Object result = HTAliasRouter.getInstance().navigation(link, RuntimeEnvironment.getApplication(), new NavCallback() {
            @Override
            public void onLost(Postcard postcard) {
                lost[0] = postcard;
            }

            @Override
            public void onArrival(Postcard postcard) {
            }
        });
        // A lost navigation returns null and calls onLost. The postcard's path is the link's path
        // without scheme, host or query, while getOriginalUrl still gives back the whole link.
        assertNull(result);
        assertEquals("/app/store/nothing", lost[0].getPath());
        assertEquals(link, HTAliasRouterKt.getOriginalUrl(lost[0]));
    }

    @Test
    public void lostLinkOfAStorePageReachesTheLinkHandlerThroughTheDegradeService() {
        // Only the degrade service is left to hand the lost link on (the host's earlier hooks are off).
        RouterJumpKt.setOnHoneRouterGlobalInterceptorListener(null);
        // Both global interceptor listeners are cleared, so neither can take the link first.
        DeeplinkHelper.setOnRnGlobalInterceptorListener(null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String link = "uc://platform.usercenter.com/nothing/here";

        // The uc link has no route, so it is lost and the degrade service hands it on.
        RouterJumpKt.jumpDeepLinkAndReport(activity, link, null, null, () -> Unit.INSTANCE);

        // The link handler starts an activity whose data is exactly the link, read from the
        // application's shadow.
        assertEquals(link, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
