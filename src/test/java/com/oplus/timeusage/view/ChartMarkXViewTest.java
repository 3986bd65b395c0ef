/*
 * Checks that a chart mark view laid out at 300 by 40 pixels creates one text child carrying the
 * label when given a single mark, with the remaining arguments set to null, two -1 values and 0.
 */
package com.oplus.timeusage.view;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The chart's x marks: labels spread across the view's width. */
@RunWith(RobolectricTestRunner.class)
public class ChartMarkXViewTest {

    @Test
    public void aSingleMarkIsLaidOut() {
        ChartMarkXView marks = new ChartMarkXView(RuntimeEnvironment.getApplication());
        marks.layout(0, 0, 300, 40);

        marks.submitMarks(Collections.singletonList("0:00"), null, null, new float[]{-1f, -1f}, 0);

        assertEquals(1, marks.getChildCount());
        assertEquals("0:00", ((TextView) marks.getChildAt(0)).getText().toString());
    }
}
