/*
 * Feeds the account-change receiver two broadcasts in a row, a name change and then a logout, and
 * checks that the logout is still handled.
 */
package com.platform.usercenter.account;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.heytap.usercenter.accountsdk.utils.UCAccountXor8Provider;
import com.platform.usercenter.vip.utils.VIPConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UcAccountWrapperTest {

    /** A logout that comes right after another account broadcast is still handled. */
    @Test
    public void logoutRightAfterANameChangeIsHandled() {
        Context context = RuntimeEnvironment.getApplication();
        UcAccountWrapper.AccountChangedReceiver receiver = new UcAccountWrapper.AccountChangedReceiver(null);
        receiver.onReceive(context, new Intent(UCAccountXor8Provider.getProviderUsercenterAccountModifyNameComponentSafeXor8()));
        // The logout time is reset to 0 between the two broadcasts, so a positive value afterwards
        // can only come from handling the logout.
        UcAccountWrapper.setLogoutTime(0);

        receiver.onReceive(context, new Intent(VIPConstant.BROADCAST_USERCENTER_ACCOUNT_LOGOUT));

        assertTrue(UcAccountWrapper.getLogoutTime() > 0);
    }
}
