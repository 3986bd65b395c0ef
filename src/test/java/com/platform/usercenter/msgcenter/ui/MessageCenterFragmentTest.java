/*
 * Launches MessageCenterActivity and inspects the TextViews inside its error_loading_view
 * container. One test reads them after calling showEmptyState directly; the other reads them once
 * the activity has been set up and its main looper drained.
 */
package com.platform.usercenter.msgcenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oplus.member.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message centre with no messages shows its empty state. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterFragmentTest {

    @Test
    public void anEmptyListShowsTheEmptyState() {
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        // The fragment is found in the content container, so the activity must have added it there
        // during setup.
        MessageCenterFragment fragment = (MessageCenterFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);

        fragment.showEmptyState();

        ViewGroup state = activity.findViewById(R.id.error_loading_view);
        TextView text = null;
        // Keeps the last child TextView that is actually shown; hidden TextViews are skipped.
        for (int i = 0; i < state.getChildCount(); i++) {
            if (state.getChildAt(i) instanceof TextView && state.getChildAt(i).isShown()) {
                text = (TextView) state.getChildAt(i);
            }
        }
        assertTrue(text != null);
        assertEquals(activity.getString(R.string.mws_loading_error_empty), text.getText().toString());
    }

    @Test
    public void withoutASignInTheLoadingEnds() {
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        // Drains posted work so that the first load has finished before the state views are read.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup state = activity.findViewById(R.id.error_loading_view);
        boolean stateShown = false;
        for (int i = 0; i < state.getChildCount(); i++) {
            stateShown |= state.getChildAt(i) instanceof TextView && state.getChildAt(i).isShown();
        }
        assertTrue(stateShown);
    }
}
