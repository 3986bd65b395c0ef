/*
 * Switches a BottomFeature's reservation button between the right and centre biases. After each
 * switch it checks the horizontal bias and end margin in the button's ConstraintLayout params.
 */
package com.heytap.store.homemodule.widget.multimediareservation;

import static org.junit.Assert.assertEquals;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.heytap.store.platform.tools.DisplayUtil;
import com.oplus.member.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reservation button's place in the reservation card: off centre it keeps a 12dp gap from the end, centred none. */
@RunWith(RobolectricTestRunner.class)
public class BottomFeatureTest {

    @Test
    public void reservationButtonKeepsAnEndGapOnlyOffCentre() {
        BottomFeature feature = new BottomFeature(RuntimeEnvironment.getApplication());
        // The params are read once and checked after each call, so setReservationBtnBias must
        // change this same params object in place.
        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) feature.findViewById(R.id.cv_reserve).getLayoutParams();

        feature.setReservationBtnBias(BottomFeature.getReservationBiasRight());
        assertEquals(1f, params.horizontalBias, 0f);
        // DisplayUtil.dip2px turns the 12dp gap into pixels for the current density.
        assertEquals(DisplayUtil.dip2px(12f), params.getMarginEnd());

        feature.setReservationBtnBias(BottomFeature.getReservationBiasCenter());
        assertEquals(0.5f, params.horizontalBias, 0f);
        // Once centred, the end margin goes back to zero instead of keeping the earlier gap.
        assertEquals(0, params.getMarginEnd());
    }
}
