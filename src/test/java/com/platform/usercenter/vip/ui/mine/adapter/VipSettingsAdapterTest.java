/*
 * Builds the settings adapter inside a Robolectric activity and records its default row count. It
 * then appends a logout row after the revoke row by hand and flushes the list again. The checks
 * are that the count returns to the default, the revoke row is last again, and the revoke row's
 * background type becomes UP_DOWN.
 */
package com.platform.usercenter.vip.ui.mine.adapter;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.platform.usercenter.BaseApp;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.router.RouteTableRegister;
import com.platform.usercenter.vip.data.vo.SettingsInfoVo;
import com.platform.usercenter.vip.ui.viewmodel.VipSettingsViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings list keeps the consent-revoke row last; signed out, a trailing logout row is taken
 * off again and the revoke row gets back its rounded-both-ends background.
 */
@RunWith(RobolectricTestRunner.class)
public class VipSettingsAdapterTest {

    @Test
    public void signedOutTheLogoutRowLeavesAndRevokeIsLastAgain() {
        // These set up the app-wide singletons, the route table and ARouter on the Robolectric
        // application, and they run before the activity and adapter exist.
        BaseApp.init(RuntimeEnvironment.getApplication());
        McBaseApp.init(RuntimeEnvironment.getApplication());
        RouteTableRegister.register(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The theme is set after setup() returns, so it only affects views inflated later, such as
        // the adapter's rows.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        // As VipSettingsActivity does: the view model comes from its factory before the adapter.
        new ViewModelProvider(activity, new VipSettingsViewModel.Factory()).get(VipSettingsViewModel.class);
        VipSettingsAdapter adapter = new VipSettingsAdapter(activity);
        // This count from a fresh adapter is the baseline, and the revoke row must sit at index
        // defaultRows - 1; with 5 rows that is index 4.
        int defaultRows = adapter.getItemCount();
        assertEquals("REVOKE_CTA_TYPE", adapter.mSettingsRows.get(defaultRows - 1).getSettingType());

        // The logout row gets the DOWN background of a row that closes a group, and the revoke row
        // is switched to UP, which mimics the signed-in layout where it sits above the logout row.
        SettingsInfoVo logout = adapter.createSettingRow("Log out", null, "CANCEL_APPLICATION", true,
                null, null, VipSettingsAdapter.COMMON_STYLE, VipSettingsAdapter.UI_BG_TYPE_DOWN);
        adapter.revokeCtaItem.setUiBgType(VipSettingsAdapter.UI_BG_TYPE_UP);
        // The row goes straight into the backing list, so the list holds defaultRows + 1 entries
        // when flushListData runs.
        adapter.mSettingsRows.add(logout);
        adapter.flushListData();

        // With 5 default rows, 6 go into the flush and 5 come out; because the revoke row is still
        // last, the appended logout row is the one removed.
        assertEquals(defaultRows, adapter.getItemCount());
        assertEquals("REVOKE_CTA_TYPE", adapter.mSettingsRows.get(defaultRows - 1).getSettingType());
        assertEquals(VipSettingsAdapter.UI_BG_TYPE_UP_DOWN, adapter.revokeCtaItem.getUiBgType());
    }
}
