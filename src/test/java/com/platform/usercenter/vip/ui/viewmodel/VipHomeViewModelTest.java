/*
 * Builds a VipHomeViewModel over a dynamic-proxy repository that captures the HomeServiceParam
 * handed to getHomeData, then checks the display mode carried in it.
 */
package com.platform.usercenter.vip.ui.viewmodel;

import static org.junit.Assert.assertEquals;

import com.platform.usercenter.vip.net.params.HomeServiceParam;
import com.platform.usercenter.vip.repository.IVipHomeRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;

/** The home page asks the server for the pictures of the theme shown (as the tab bar picks its icons). */
@RunWith(RobolectricTestRunner.class)
public class VipHomeViewModelTest {

    @Test
    public void dayModeAsksForTheLightPage() {
        AtomicReference<HomeServiceParam> sent = new AtomicReference<>();
        // One handler serves every interface method. It keeps the first argument of getHomeData
        // and returns null for all calls, so only what was sent is checked.
        IVipHomeRepository repository = (IVipHomeRepository) Proxy.newProxyInstance(IVipHomeRepository.class.getClassLoader(),
                new Class<?>[]{IVipHomeRepository.class}, (proxy, method, args) -> {
                    if ("getHomeData".equals(method.getName())) {
                        sent.set((HomeServiceParam) args[0]);
                    }
                    return null;
                });

        // Robolectric's default configuration is not night mode, which is why DISPLAY_MODE_LIGHT
        // is expected.
        new VipHomeViewModel(repository).getHomeData(1);

        assertEquals(VipHomeViewModel.DISPLAY_MODE_LIGHT, sent.get().clientDisplayMode);
    }
}
