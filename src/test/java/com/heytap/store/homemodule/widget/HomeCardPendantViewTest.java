/*
 * Drives one HomeCardPendantView through three inputs in turn: a short pendant text, a
 * 200-character text, and null info. After each it checks visibility, the bound text and the click
 * listener.
 */
package com.heytap.store.homemodule.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.heytap.store.homemodule.data.AdvertPendantInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A card's pendant: its merged layout is bound through the home module's mapper, shows the pendant's text
 * (cut to what fits its width) once it has info, and hides without it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCardPendantViewTest {

    @Test
    public void pendantShowsItsTextThroughItsBindingAndHidesWithoutInfo() {
        // The view is built in a set-up activity's context rather than the bare application.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeCardPendantView view = new HomeCardPendantView(activity, Robolectric.buildAttributeSet().build());
        // Before any info is set, the view starts hidden.
        assertEquals(View.GONE, view.getVisibility());

        view.setAdvertInfo(new AdvertPendantInfo("7", null, null, "New", "https://shop.example/p", false),
                "tab-banner", "12", "oms", 3);
        // Data binding changes stay pending until executed; forcing them lets the bound text be
        // read right away.
        view.getMBinding().executePendingBindings();
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("New", view.getMBinding().cardPendantContent.getText().toString());
        // Having info also installs a click listener on the view.
        assertTrue(view.hasOnClickListeners());

        // 200 W characters, far more than the pendant's width holds.
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 200; i++) {
            longText.append('W');
        }
        view.setAdvertInfo(new AdvertPendantInfo("8", null, null, longText.toString(), null, false), "", "", "", 0);
        view.getMBinding().executePendingBindings();
        String shown = view.getMBinding().cardPendantContent.getText().toString();
        // The shown text must be a non-empty prefix strictly shorter than the input, so the text
        // is cut with no ellipsis character added.
        assertTrue(!shown.isEmpty() && shown.length() < longText.length() && longText.toString().startsWith(shown));

        // Null info hides the view and removes the earlier click listener. No pending bindings are
        // run here, so both changes happen inside setAdvertInfo itself.
        view.setAdvertInfo(null, "", "", "", 0);
        assertEquals(View.GONE, view.getVisibility());
        assertFalse(view.hasOnClickListeners());
    }
}
