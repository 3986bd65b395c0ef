/*
 * Calls the list-margin extension on a bare View whose layout params are still null and expects it
 * to end up with margin layout params.
 */
package com.heytap.store.base.widget.util;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** List margins on a view that has no layout params yet. */
@RunWith(RobolectricTestRunner.class)
public class ViewGroupExpTest {

    @Test
    public void viewWithoutLayoutParamsGetsListMargins() {
        View view = new View(RuntimeEnvironment.getApplication());
        ViewGroupExpKt.setMarginInList(view, true);
        // The expected start margin comes from the same screen helper and context, so the check
        // holds at any screen size.
        int margin = OStoreScreenAdapterUtil.INSTANCE.getOStoreRecyclerSpecifDistance(RuntimeEnvironment.getApplication());
        assertEquals(margin, ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).getMarginStart());
    }
}
