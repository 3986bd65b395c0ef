/*
 * Runs the credit module's one-time startup. init sets the region, and initPassCta starts event
 * tracking, but only on the UC SDK build and using the host region from the dispatcher. Each step
 * is guarded by its own AtomicBoolean, so it runs at most once even when called from several
 * threads, and later calls do nothing.
 */
package com.platform.usercenter.credits;

import android.app.Application;
import android.content.Context;

import com.oplus.nearx.track.TrackApi;
import com.platform.usercenter.credits.sdk.CreditConstant;
import com.platform.usercenter.credits.util.CreditFromHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public class CreditAppStarter {
    private static final AtomicBoolean S_INIT = new AtomicBoolean(false);
    private static final AtomicBoolean S_INIT_CTA = new AtomicBoolean(false);

    public static void init() {
        // compareAndSet flips the flag before setRegion runs, so if setRegion throws, a later call
        // does not retry it.
        if (S_INIT.compareAndSet(false, true)) {
            CreditFromHelper.setRegion();
        }
    }

    /**
     * 初始化cta
     */
    public static void initPassCta() {
        if (S_INIT_CTA.compareAndSet(false, true)) {
            // Outside the UC SDK build the flag is still set to true, so tracking is never started
            // later in this process.
            if (McBaseApp.isUcSdkVersion()) {
                String region = UcCreditDispatcherManager.getInstance().getHostRegion();
                McLogUtil.d("UcCreditSdk", "initTrack region:" + region);
                initTrack(region);
            }
        }
    }

    private static void initTrack(String region) {
        // The host region and the log dev mode feed the tracking config, which is applied to the
        // application context before the app config is set.
        TrackApi.ConfigBuilder builder = TrackApi.c.a_2(region).c(McLogUtil.devMode());
        TrackApi.Config build = builder.a();
        TrackApi.r.m((Application) McBaseApp.getContext().getApplicationContext(), build);
        TrackApi.AppConfig configuration = TrackApi.b.a_2("YOUR_APP_ID", "YOUR_APP_SECRET").a();
        TrackApi.r.j(0L).E(configuration);
    }

    public static Context getContext() {
        return McBaseApp.getContext();
    }

    /**
     * 返回是否为非release的env
     */
    public static boolean isDebug() {
        // Any env other than 0 counts as debug, because 0 is the release env, as in the host
        // factories.
        return CreditConstant.getCreditEnv() != 0;
    }

}
