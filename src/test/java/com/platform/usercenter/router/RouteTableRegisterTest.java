package com.platform.usercenter.router;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.platform.usercenter.notification.api.INoticeProvider;
import com.torlevex.usercenter.api.provider.IPublicStatisticProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start registers the generated route tables, so provider lookups by path find the declared classes. */
@RunWith(RobolectricTestRunner.class)
public class RouteTableRegisterTest {

    @Test
    public void providersAreFoundByTheirPaths() {
        RouteTableRegister.register(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());

        assertTrue(ARouter.getInstance().build("/PublicStatistic/provider").navigation() instanceof IPublicStatisticProvider);
        assertTrue(ARouter.getInstance().build("/ucBusiness/notice").navigation() instanceof INoticeProvider);
    }
}
