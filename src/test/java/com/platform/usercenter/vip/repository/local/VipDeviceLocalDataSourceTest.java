/*
 * Feeds foreground and background usage events into Robolectric's UsageStatsManager with the
 * usage-stats app op allowed, then asks the local data source for the top app. The result arrives
 * through a callback on the main looper as a pair of the top apps and a long total, so the test
 * polls the looper. The numbers show that time is summed per package and then divided by the
 * number of days the package was used.
 */
package com.platform.usercenter.vip.repository.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.util.Pair;

import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.vip.net.entity.device.upload.DeviceDataUploadUsageDto;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The most used apps of the last five days, read from the system's usage events. */
@RunWith(RobolectricTestRunner.class)
public class VipDeviceLocalDataSourceTest {

    /**
     * One hour in milliseconds, a long like the durations it is compared with.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    /**
     * The given hour on the day that many days back, in the default time zone. Minutes, seconds
     * and milliseconds are zeroed, so event times do not depend on when the test runs.
     */
    private static long daysAgoAt(int days, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    @Test
    public void topAppsAreMergedPerPackageAndAveragedOverTheDaysSeen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        McBaseApp.init(app);
        // Grants the usage-stats app op for this app's uid and package name.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        UsageStatsManager usm = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        // a.app: 3 h three days ago, 1 h two days ago; b.app: 2 h three days ago.
        shadowOf(usm).addEvent("a.app", daysAgoAt(3, 10), UsageEvents.Event.MOVE_TO_FOREGROUND);
        shadowOf(usm).addEvent("a.app", daysAgoAt(3, 13), UsageEvents.Event.MOVE_TO_BACKGROUND);
        shadowOf(usm).addEvent("b.app", daysAgoAt(3, 14), UsageEvents.Event.MOVE_TO_FOREGROUND);
        shadowOf(usm).addEvent("b.app", daysAgoAt(3, 16), UsageEvents.Event.MOVE_TO_BACKGROUND);
        shadowOf(usm).addEvent("a.app", daysAgoAt(2, 10), UsageEvents.Event.MOVE_TO_FOREGROUND);
        shadowOf(usm).addEvent("a.app", daysAgoAt(2, 11), UsageEvents.Event.MOVE_TO_BACKGROUND);

        AtomicReference<Pair<List<DeviceDataUploadUsageDto>, Long>> result = new AtomicReference<>();
        // Asks for one app only; b.app, with 2 h over one day, is left out.
        new VipDeviceLocalDataSource(app).getUsageTop(1, result::set);
        // The result is handed back on the main thread.
        for (int i = 0; i < 100 && result.get() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(result.get() != null);

        List<DeviceDataUploadUsageDto> apps = result.get().first;
        assertEquals(1, apps.size());
        assertEquals("a.app", apps.get(0).appPackageName);
        assertEquals("", apps.get(0).day);
        // a.app: 3 h + 1 h = 4 h over the 2 days it appears, averaged to 2 h.
        assertEquals(2 * HOUR, apps.get(0).duration);
        // 3 h matches both apps' 6 h (a.app 4 h, b.app 2 h) divided by the 2 days that have
        // events.
        assertEquals(3 * HOUR, (long) result.get().second);
    }
}
