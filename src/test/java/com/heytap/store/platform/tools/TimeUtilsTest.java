/*
 * Checks that compareData counts calendar days rather than dividing elapsed milliseconds by a day
 * length. The span used crosses Berlin's spring clock change.
 */
package com.heytap.store.platform.tools;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

/** Calendar days between two moments, in the device's time zone. */
public class TimeUtilsTest {
    /**
     * The default zone is saved when the test object is built and restored after each test, so the
     * Berlin setting does not leak into other tests in the JVM.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void daysAcrossTheSpringClockChange() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        Calendar from = Calendar.getInstance();
        from.set(2024, Calendar.MARCH, 30, 12, 0, 0);
        Calendar to = Calendar.getInstance();
        // Noon on March 30 to noon on April 2 spans only 71 hours, because clocks move forward on
        // March 31. Plain division by 24 hours gives 2, so the expected 3 requires counting days.
        to.set(2024, Calendar.APRIL, 2, 12, 0, 0);
        assertEquals(3, TimeUtils.compareData(from.getTimeInMillis(), to.getTimeInMillis()));
    }
}
