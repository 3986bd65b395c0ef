/*
 * Builds the loading view on the application context, asks for the empty-data state with a tip
 * text and a button label, and finds the button by its id to check that it is visible and shows
 * that label.
 */
package com.heytap.store.base.widget.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.oplus.member.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The empty page with a button shows the button the caller set up. */
@RunWith(RobolectricTestRunner.class)
public class LoadingView2Test {

    @Test
    public void emptyDataWithButtonShowsTheButton() {
        LoadingView2 view = new LoadingView2(RuntimeEnvironment.getApplication());
        // The third argument is null and the click listener does nothing; only the two string
        // resources decide what is checked.
        view.showLoadingEmptyDataWithButton(R.string.load_tips_no_data, R.string.setting_internet, null, v -> { });
        TextView button = view.findViewById(R.id.button_setting_internet);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.setting_internet), button.getText().toString());
    }
}
