/*
 * Drives the real main activity end to end against a local answer server. The base URL system
 * property points the network stack at that server. Canned answers cover the tab list, the home
 * card list and the store card's contents. Location permissions and the network provider are set
 * up before launch, and the consent dialog is accepted. After that, a loop advances the looper and
 * feeds the same fix until the first store's title is on screen. Finally the recorded store
 * request must carry both coordinates of the fix.
 */
package com.platform.usercenter.vip.ui.home.observer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.platform.usercenter.LocalAnswerServer;
import com.platform.usercenter.support.network.UCURLProvider;
import com.platform.usercenter.vip.ui.splash.VipMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The member home's store card once location is allowed: the first fix goes through the china
 * location route (its Baidu client hands on to the platform, which gives no ad or city code), the
 * card asks for the stores near that fix and shows them. Agreeing to the consent leaves static
 * state, so the test runs in a sandbox of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.platform.usercenter.vip.ui.home.observer",
        shadows = VipHomeOfflineStoreLocationTest.CityGeocoder.class)
public class VipHomeOfflineStoreLocationTest {
    /**
     * A new server is made for each test in setUp and closed in tearDown.
     */
    private LocalAnswerServer server;

    /** A phone's geocoder: one address for any fix (Robolectric's own answers none unless told, per instance). */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, "1 Riverside Road");
            address.setAdminArea("Shanghai");
            address.setLocality("Shanghai");
            return Collections.singletonList(address);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new LocalAnswerServer();
        // The property is cleared again in tearDown, so no later test inherits this server's URL.
        System.setProperty(UCURLProvider.BASE_URL_PROPERTY, server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty(UCURLProvider.BASE_URL_PROPERTY);
        server.close();
    }

    @Test
    public void theFirstFixBringsTheStoresNearItIntoTheStoreCard() throws Exception {
        // Three answers are needed: the tab list, the home card list naming one STORE card, and
        // that card's contents with two stores. The wait below looks for the first store,
        // "Riverside Store".
        server.answer("/api/client/v8.35/tab/list", "{\"success\":true,\"code\":200,\"data\":{\"tabs\":[{\"tabId\":\"home\","
                + "\"tabName\":\"Home\",\"pageType\":\"HOME_PAGE\",\"imgUnSelected\":\"" + server.url() + "tab.png\"}]}}");
        server.answer("/api/client/v8.34/operating-resource-list", "{\"success\":true,\"code\":200,\"data\":{\"cardList\":["
                + "{\"cardCode\":\"STORE\",\"title\":\"Stores near you\"}],\"isEnd\":true}}");
        server.answer("/api/client/homePage/getPageCard", "{\"success\":true,\"code\":200,\"data\":[{\"cardCode\":\"STORE\","
                + "\"title\":\"Stores near you\",\"contents\":[{\"title\":\"Riverside Store\",\"subTitle\":\"0.4 km\"},{\"title\":\"Park Store\"}]}]}");
        // Granting both permissions up front lets the location path run without a runtime prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // The provider is enabled with the same name the fix carries, NETWORK_PROVIDER.
        // simulateLocation can then deliver the fix to listeners registered on it.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);

        VipMainActivity activity = Robolectric.buildActivity(VipMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The consent sheet is found by its fragment tag. Its positive button is the agreement
        // that unlocks the flow being tested.
        DialogFragment consent = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BottomStatementFragment");
        ((AlertDialog) consent.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View page = activity.getWindow().getDecorView();
        // Each round advances the main looper by 100 ms and re-sends the fix, because the listener
        // may only be registered after some later step. The loop stops once the store title is
        // visible, or after 30 000 ms.
        LocalAnswerServer.settleUntil(30_000, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shadowOf(locationManager).simulateLocation(fix);
            return findText(page, "Riverside Store") != null;
        });

        // The request log is the failure message, so a miss shows what the app actually asked for.
        assertNotNull(server.requests.toString(), findText(page, "Riverside Store"));
        // orElse("") keeps a missing request as an ordinary assertion failure below, with an empty
        // message, instead of an exception.
        String storeRequest = server.requests.stream().filter(r -> r.contains("/api/client/homePage/getPageCard"))
                .findFirst().orElse("");
        // Both coordinates from the fix, 31.2304 and 121.4737, must appear in the store request's
        // text.
        assertTrue(storeRequest, storeRequest.contains("121.4737") && storeRequest.contains("31.2304"));
    }

    /**
     * A depth-first search that returns the first shown TextView whose text equals the given
     * string, or null. Hidden views never match, so a title that exists but is not shown counts as
     * absent.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
