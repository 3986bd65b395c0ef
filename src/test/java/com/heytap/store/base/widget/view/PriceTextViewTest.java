/*
 * Calls the price view's update with a price, colour, suffix and currency symbol, then expects the
 * text to read symbol, price, suffix.
 */
package com.heytap.store.base.widget.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The price view's card form (suffix and currency symbol by position) draws the price. */
@RunWith(RobolectricTestRunner.class)
public class PriceTextViewTest {

    @Test
    public void cardFormShowsSymbolPriceAndSuffix() {
        PriceTextView view = new PriceTextView(RuntimeEnvironment.getApplication());
        // Of the sixteen arguments, besides the TRUE and FALSE flags, only the price 99, black,
        // the suffix /mo, the integer 30, the float 0.5f and the symbol $ are set; the rest are
        // null.
        view.update("99", Integer.valueOf(0xFF000000), Boolean.TRUE, null, null, null, Boolean.FALSE, null, null,
                "/mo", null, Integer.valueOf(30), 0.5f, null, "$", null);
        assertEquals("$99/mo", view.getText().toString());
    }
}
