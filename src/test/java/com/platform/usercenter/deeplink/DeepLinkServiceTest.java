/*
 * Creates the deep-link service and calls onStartCommand with a null intent, as in a restart
 * without a link. It then delivers a login broadcast whose entity is Base64-encoded JSON, but only
 * to receivers defined inside the service class. Finally it checks that the service stopped
 * itself.
 */
package com.platform.usercenter.deeplink;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.platform.usercenter.util.DeeplinkConstant;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkServiceTest {

    /** Restarted by the system without its link, the service takes a sign-in and stops without crashing. */
    @Test
    public void signInAfterARestartWithoutALinkStopsTheService() {
        DeepLinkService service = Robolectric.buildService(DeepLinkService.class).create().get();
        // Passing a null intent with start id 1 mimics the system restarting a sticky service
        // without its original intent.
        service.onStartCommand(null, 0, 1);
        Intent login = new Intent(DeeplinkConstant.BROADCAST_USERCENTER_ACCOUNT_LOGIN)
                .putExtra("extra_broadcast_action_userentity_key",
                        Base64.encodeToString("{\"result\":30001001}".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));

        // Idling a simulated second lets work posted during start, such as registering receivers,
        // finish before receivers are looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (BroadcastReceiver receiver : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(login)) {
            // Only receivers nested in the service class are called; other receivers registered
            // for the same action are left untouched.
            if (receiver.getClass().getEnclosingClass() == DeepLinkService.class) {
                receiver.onReceive(service, login);
            }
        }

        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
