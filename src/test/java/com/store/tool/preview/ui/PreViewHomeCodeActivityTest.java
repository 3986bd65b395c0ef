/*
 * Builds PreViewHomeCodeActivity with a PREVIEW_TIME extra and lays out its list so rows exist as
 * child views. It then clicks the first row while a global DeeplinkHelper interceptor records the
 * routed URI. Code 210001 is the first row's code, and timeStamp echoes the extra.
 */
package com.store.tool.preview.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.store.base.core.util.deeplink.DeeplinkHelper;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.oplus.member.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A home preview row opens the store home with its code and the screen's preview time. */
@RunWith(RobolectricTestRunner.class)
public class PreViewHomeCodeActivityTest {

    @Test
    public void rowOpensTheHomeWithItsCodeAndTime() {
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent().putExtra("PREVIEW_TIME", 1700000000000L);
        PreViewHomeCodeActivity activity = Robolectric.buildActivity(PreViewHomeCodeActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_preview_home_lists);
        // A RecyclerView creates no child views until it is measured and laid out; without this
        // step, getChildAt(0) below would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        Uri[] opened = new Uri[1];
        // The one-element array lets the lambda hand the URI back out. Returning true reports the
        // navigation as handled by the interceptor.
        DeeplinkHelper.setOnRnGlobalInterceptorListener((context, postcard) -> {
            opened[0] = postcard.getUri();
            return true;
        });
        try {
            list.getChildAt(0).performClick();
        } finally {
            // The listener is set on the class, so it is cleared in finally; otherwise it would
            // stay installed for later code in the same process.
            DeeplinkHelper.setOnRnGlobalInterceptorListener(null);
        }

        assertEquals("210001", opened[0].getQueryParameter("code"));
        // The long 1700000000000L from the intent comes back in the URI as its decimal text.
        assertEquals("1700000000000", opened[0].getQueryParameter("timeStamp"));
    }
}
