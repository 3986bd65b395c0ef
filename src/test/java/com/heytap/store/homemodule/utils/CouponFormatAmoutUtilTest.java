/*
 * Checks CouponFormatAmoutUtil.formatAmount on coupons built through
 * HomeCouponData.fromCouponInfo. In the first test the red flag is set: a trailing 折 is split off
 * into the coupon's price suffix, and the amount view takes the red maximum text size. In the
 * second test a leading currency sign gets a smaller relative size span.
 */
package com.heytap.store.homemodule.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.heytap.store.homemodule.data.coupon.CouponInfo;
import com.heytap.store.homemodule.data.coupon.HomeCouponData;
import com.oplus.member.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A home coupon card's amount: its text and the size the amount view takes. */
@RunWith(RobolectricTestRunner.class)
public class CouponFormatAmoutUtilTest {

    /**
     * Builds coupon data of the given type and amount text; the code and tag strings are fixed
     * because no assertion reads them.
     */
    private static HomeCouponData coupon(int type, String amount) {
        CouponInfo info = new CouponInfo();
        info.setType(type);
        info.setAmount(amount);
        return HomeCouponData.fromCouponInfo("code", "tag", info);
    }

    @Test
    public void redDiscountMovesItsTrailingZheIntoTheSuffix() {
        TextView amountView = new TextView(RuntimeEnvironment.getApplication());
        HomeCouponData data = coupon(1, "8折");

        CharSequence text = CouponFormatAmoutUtil.INSTANCE.formatAmount(data, amountView, true);

        // formatAmount also rewrites the coupon data itself: after the call the amount is "8 " and
        // the suffix is "折", so the returned text is amount plus suffix.
        assertEquals("8 折", text.toString());
        assertEquals("8 ", data.getAmount());
        assertEquals("折", data.getPriceSuffix());
        assertEquals(amountView.getResources().getDimension(R.dimen.pf_home_product_sum_red_max_size),
                amountView.getTextSize(), 0.01f);
    }

    @Test
    public void currencySignOfAnAmountIsDrawnSmaller() {
        TextView amountView = new TextView(RuntimeEnvironment.getApplication());

        CharSequence text = CouponFormatAmoutUtil.INSTANCE.formatAmount(coupon(1, "¥100"), amountView, false);

        assertEquals("¥100", text.toString());
        // Only spans over the first character, the sign, are fetched. Exactly one RelativeSizeSpan
        // of 0.6 must cover it and end at index 1, so the digits keep full size.
        RelativeSizeSpan[] spans = ((Spanned) text).getSpans(0, 1, RelativeSizeSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0.6f, spans[0].getSizeChange(), 0.001f);
        assertTrue(((Spanned) text).getSpanEnd(spans[0]) == 1);
    }
}
