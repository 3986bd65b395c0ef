/*
 * Drives VipNotification from a bare fragment in a plain FragmentActivity and reads the time it
 * stores under one preference key. The stored value acts as a next-ask time: 0 means never asked,
 * a future time means wait, a past time means ask now, and Long.MAX_VALUE means never again. Each
 * test checks the last permission request recorded by Robolectric's activity shadow together with
 * that stored value.
 */
package com.platform.usercenter.vip.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.util.McSpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The notification prompt of the main page: asked at once the first time, once more after 30
 * days, then never; nothing is asked while notifications are allowed.
 */
@RunWith(RobolectricTestRunner.class)
public class VipNotificationTest {
    private static final String KEY = "key_notification_time";
    /**
     * In milliseconds this is 30 × 24 × 60 × 60 × 1000 = 2,592,000,000. The L on the last factor
     * makes the product a long, since the value is too large for an int.
     */
    private static final long THIRTY_DAYS = 30 * 24 * 60 * 60 * 1000L;

    /** The main page builds its VipNotification in onCreate, as VipMainFragment does. */
    public static class HostFragment extends Fragment {
        VipNotification notification;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Creating it in onCreate ties it to this fragment, and it exists as soon as the
            // fragment is committed.
            notification = new VipNotification(this);
        }
    }

    private FragmentActivity activity;
    private HostFragment fragment;

    @Before
    public void setUp() {
        McBaseApp.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new HostFragment();
        // commitNow runs the transaction synchronously, so onCreate has already run and
        // notification is non-null when setUp returns.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "main").commitNow();
    }

    private long storedTime() {
        // A key that was never written reads as 0, and the last test relies on that.
        return McSpHelper.getStore(activity).getLong(KEY, 0L);
    }

    @Test
    public void firstCheckAsksAndWaitsThirtyDays() {
        long before = System.currentTimeMillis();
        fragment.notification.checkNotification();

        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The stored time must fall between before + 30 days and now + 30 days, which brackets the
        // clock reading taken inside checkNotification.
        assertTrue(storedTime() >= before + THIRTY_DAYS);
        assertTrue(storedTime() <= System.currentTimeMillis() + THIRTY_DAYS);
    }

    @Test
    public void asksOnlyOnceMoreAfterTheWait() {
        // A next-ask time one second ahead means the wait has not ended, so no request is
        // recorded.
        McSpHelper.getStore(activity).putLong(KEY, System.currentTimeMillis() + 1000L);
        fragment.notification.checkNotification();
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // One second in the past means the wait is over. The permission is asked again, and the
        // stored time becomes Long.MAX_VALUE so no later check asks.
        McSpHelper.getStore(activity).putLong(KEY, System.currentTimeMillis() - 1000L);
        fragment.notification.checkNotification();
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(Long.MAX_VALUE, storedTime());
    }

    @Test
    public void allowedNotificationsAreNotAsked() {
        // When the permission is granted at application level, the check skips both the request
        // and the write, and the key stays unset.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        fragment.notification.checkNotification();

        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(0L, storedTime());
    }
}
