/*
 * Binds a StateViewHelper to a bare FrameLayout, shows the network-error state, clicks its retry
 * button and records what the click callback receives. It then shows content and checks that the
 * state view added by binding is hidden.
 */
package com.heytap.store.base.core.state;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.heytap.store.platform.tools.ContextGetterUtils;
import com.oplus.member.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class StateViewHelperTest {

    @Test
    public void networkErrorShowsRetryThatReachesTheClickActionAndContentHidesIt() {
        Application app = RuntimeEnvironment.getApplication();
        app.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        ContextGetterUtils.INSTANCE.init(app);
        FrameLayout page = new FrameLayout(app);
        // An array because the lambda can only capture effectively final locals; slot 0 gets the
        // type and slot 1 the content.
        String[] clicked = new String[2];
        StateViewHelper helper = new StateViewHelper();
        helper.bindStateLayout(page, "", null, (type, content) -> {
            clicked[0] = type;
            clicked[1] = content;
            // The callback is a Kotlin function returning Unit, so a Java lambda must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        }, false, false);
        // The view that binding added to the empty page; showContentView must change its
        // visibility.
        View stateView = page.getChildAt(0);

        helper.showNetWorkErrorView();
        TextView title = page.findViewById(R.id.tv_error_tip);
        assertEquals(app.getString(R.string.pf_core_state_net_error), title.getText().toString());
        page.findViewById(R.id.tv_error_btn_tip).performClick();
        assertEquals("buttonText", clicked[0]);
        assertEquals(app.getString(R.string.pf_core_state_retry), clicked[1]);

        helper.showContentView();
        assertEquals(View.GONE, stateView.getVisibility());
    }
}
