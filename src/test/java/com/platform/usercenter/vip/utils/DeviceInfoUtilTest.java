/*
 * Calls the Kotlin companion's getDeviceDesc for the "INEFFEC" state with a single entry and
 * expects that entry's title back as the reminder line.
 */
package com.platform.usercenter.vip.utils;

import static org.junit.Assert.assertEquals;

import com.platform.usercenter.vip.data.vo.VipHomeDto.UserDeviceInfoDto.UserDeviceInfoContent;

import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reminder line of the home device card. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoUtilTest {

    @Test
    public void ineffectiveCardWithOneEntryShowsItsReminder() {
        // The entry's type and claimType pick the case, and the expected text is its title,
        // unchanged.
        UserDeviceInfoContent entry = new UserDeviceInfoContent();
        entry.type = "ACTIVE_DAYS_EXCEEDS";
        entry.claimType = "1";
        entry.title = "In warranty";
        assertEquals("In warranty", DeviceInfoUtil.Companion.getDeviceDesc(RuntimeEnvironment.getApplication(),
                "INEFFEC", 400, Collections.singletonList(entry)));
    }
}
