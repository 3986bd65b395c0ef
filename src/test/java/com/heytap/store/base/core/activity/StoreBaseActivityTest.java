/*
 * Opens a minimal StoreBaseActivity subclass that asks for an app bar and a loading view. It then
 * walks the page through the loading, network-error, retry and content states while counting
 * reload calls. Reload is checked before and after the main looper is advanced by 500 ms, which
 * shows that the retry click schedules it rather than calling it at once.
 */
package com.heytap.store.base.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import androidx.databinding.ViewDataBinding;

import com.heytap.store.platform.mvvm.BaseViewModel;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.oplus.member.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StoreBaseActivityTest {

    /**
     * Public and static so Robolectric can construct it reflectively with a no-argument
     * constructor.
     */
    public static class Page extends StoreBaseActivity<BaseViewModel, ViewDataBinding> {
        int reloads;

        @Override
        public BaseViewModel createViewModel() {
            return new BaseViewModel();
        }

        @Override
        public void onCreateActivityFragment() {
        }

        @Override
        public int getLayoutId() {
            return R.layout.widget_loading_dialog;
        }

        @Override
        public boolean getNeedAppBar() {
            return true;
        }

        @Override
        public boolean getNeedLoadingView() {
            return true;
        }

        @Override
        public void reload() {
            reloads++;
        }
    }

    @Test
    public void pageOpensLoadingUnderItsTitledToolbarAndRetryReloadsAfterTheLoadingView() {
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        Page page = Robolectric.buildActivity(Page.class).setup().get();

        // The title view must be a direct child of the toolbar itself.
        assertSame(page.getToolbar(), page.getToolbarTitle().getParent());
        assertNotNull(page.getSupportActionBar());
        assertTrue(page.findViewById(R.id.cl_state_loading_root_layout).isShown());

        page.showNetWorkErrorView();
        page.findViewById(R.id.tv_error_btn_tip).performClick();
        assertTrue(page.findViewById(R.id.cl_state_loading_root_layout).isShown());
        // Right after the click the loading view is back, but reload has not run yet.
        assertEquals(0, page.reloads);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(1, page.reloads);

        // Showing content must take the loading view off screen again.
        page.showActivityContentView();
        assertFalse(page.findViewById(R.id.cl_state_loading_root_layout).isShown());
    }
}
