/*
 * Checks the two overloads of formatCurrencySymbolAndPrice, reached through the Kotlin object's
 * INSTANCE field.
 */
package com.platform.usercenter.vip.utils;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The price line of the trade-in and product cards. */
@RunWith(RobolectricTestRunner.class)
public class PriceUtilsTest {

    @Test
    public void symbolAndRoundedGroupedPrice() {
        // 1234.5 rounds up to 1235 and gets a grouping comma. A single-space symbol adds nothing,
        // 12.4 rounds down to 12, and a null price gives an empty string.
        assertEquals("¥1,235", PriceUtils.INSTANCE.formatCurrencySymbolAndPrice("¥", new BigDecimal("1234.5")));
        assertEquals("12", PriceUtils.INSTANCE.formatCurrencySymbolAndPrice(" ", new BigDecimal("12.4")));
        assertEquals("", PriceUtils.INSTANCE.formatCurrencySymbolAndPrice("¥", null));
    }

    @Test
    public void pricesKeepTheirDecimals() {
        // With the extra 1 and 2 arguments, the price keeps two decimals, so 1234.5 becomes
        // 1,234.50.
        assertEquals("¥1,234.50", PriceUtils.INSTANCE.formatCurrencySymbolAndPrice("¥", new BigDecimal("1234.5"), 1, 2));
    }
}
