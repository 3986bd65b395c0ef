/*
 * Looks up the member provider through ARouter by its route. It checks that both of the provider's
 * start methods launch UcVipWebCompatActivity while Robolectric rejects starts of activities the
 * manifest does not declare.
 */
package com.platform.usercenter.vip.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torlevex.usercenter.api.provider.IVipProvider;
import com.platform.usercenter.webview.ui.UcVipWebCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The member H5 page (route /vip/provider, as the deep link /webext and the pages' jumps use it): with
 * activity starts checked against the manifest as Android does, the page's activity starts.
 */
@RunWith(RobolectricTestRunner.class)
public class VipProviderImplTest {

    @Test
    public void startUcVipFragmentStartsTheMemberWebPage() {
        Application app = RuntimeEnvironment.getApplication();
        // With checkActivities on, Robolectric throws when the started activity is not in the
        // manifest, so a passing test also proves the declaration.
        shadowOf(app).checkActivities(true);
        // navigation() returns whatever is registered for the route; the cast throws
        // ClassCastException if that is not an IVipProvider.
        IVipProvider provider = (IVipProvider) ARouter.getInstance().build("/vip/provider").navigation();

        assertTrue(provider.startUcVipFragment(app, "https://site01.example/page", new Bundle()));
        assertEquals(UcVipWebCompatActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startVipFragmentFromTheApplicationStartsTheMemberWebPageInANewTask() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        IVipProvider provider = (IVipProvider) ARouter.getInstance().build("/vip/provider").navigation();

        // An Application context has no task of its own, so an activity started from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue(provider.startVipFragment(app, "https://site01.example/page"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UcVipWebCompatActivity.class.getName(), started.getComponent().getClassName());
        // Masking with the flag checks that single bit, whatever other flags the provider also
        // sets.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
