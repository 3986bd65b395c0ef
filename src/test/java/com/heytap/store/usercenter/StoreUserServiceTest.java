/*
 * Checks, under Robolectric, that the account a host registers with the store SDK is what the
 * router's user service returns, and that the user-center proxy's login state tracks the host's
 * token. The test first loads the generated route groups and providers into the warehouse indexes
 * and initialises the alias router, because the service lookup goes through them. It then
 * registers a host with a token and reads that token back, and finally registers a second host
 * with an empty token.
 */
package com.heytap.store.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.heytap.store.platform.htrouter.core.WareHouse;
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter;
import com.heytap.store.platform.htrouter.routes.HTRouter$$Providers$$heytapstoresdk;
import com.heytap.store.platform.htrouter.routes.HTRouter$$Root$$heytapstoresdk;
import com.heytap.store.sdk.HeytapStoreSDK;
import com.heytap.store.usercenter.login.IHeyTapLoginCallback;
import com.heytap.store.usercenter.login.ILoginCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host hands its account to the store SDK; the store reads it through the router's user service and its login state follows the token. */
@RunWith(RobolectricTestRunner.class)
public class StoreUserServiceTest {

    /**
     * Builds a minimal host account in which only the token varies; the child flag and ssoid are
     * fixed and the login callbacks do nothing, so the token alone drives what the assertions see.
     */
    private static IHeyTapLoginCallback host(String token) {
        return new IHeyTapLoginCallback() {
            @Override
            public boolean isChildAccount() {
                return false;
            }

            @Override
            public String getToken() {
                return token;
            }

            @Override
            public String getSsoid() {
                return "ssoid";
            }

            @Override
            public void loginInValid(ILoginCallback<String> loginCallback) {
            }

            @Override
            public void goToLogin(ILoginCallback<String> loginCallback) {
            }
        };
    }

    @Test
    public void hostTokenReachesTheStoreAndSetsItsLoginState() {
        new HTRouter$$Root$$heytapstoresdk().loadInto(WareHouse.getGroupsIndex());
        new HTRouter$$Providers$$heytapstoresdk().loadInto(WareHouse.getProvidersIndex());
        HTAliasRouter.init(RuntimeEnvironment.getApplication(), false);
        OStoreUserCenterProxy proxy = OStoreUserCenterProxy.Companion.getInstance();

        HeytapStoreSDK.INSTANCE.registerUserCenter(host("token-1"));
        IStoreUserService service = HTAliasRouter.getInstance().getService(IStoreUserService.class);
        assertEquals("token-1", service.getToken());
        assertTrue(proxy.isLogin());

        // The test expects a later registration with an empty token to flip the proxy to logged
        // out, which shows that the proxy follows the current host rather than keeping what it saw
        // at the first registration.
        HeytapStoreSDK.INSTANCE.registerUserCenter(host(""));
        assertFalse(proxy.isLogin());
    }
}
