package com.platform.usercenter.vip.ui.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The member card's points roll up from 0; a new start during a roll shows the right number. */
@RunWith(RobolectricTestRunner.class)
public class NumberScrollTextViewTest {

    @Test
    public void aRollCutShortShowsTheValue() {
        NumberScrollTextView points = new NumberScrollTextView(RuntimeEnvironment.getApplication());
        points.setText("1200");
        points.setSpeeds().start(true);
        points.start(false);
        assertEquals("1200", points.getText().toString());

        points.start(true);
        points.setText("1500");
        points.start(false);
        assertEquals("1500", points.getText().toString());
    }
}
