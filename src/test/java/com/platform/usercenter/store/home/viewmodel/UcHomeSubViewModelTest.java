/*
 * Checks that UcHomeSubViewModel's current store is cleared when the shop list shrinks below the
 * chosen tab. With two shops and tab 1 chosen, a new one-element list leaves index 1 out of range,
 * so getCurrStore returns null.
 */
package com.platform.usercenter.store.home.viewmodel;

import static org.junit.Assert.assertNull;

import com.heytap.store.platform.tools.ContextGetterUtils;
import com.platform.usercenter.store.home.data.shop.AdvertStoreConfigVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** The store home's nearby-shop card: the shop of the chosen tab. */
@RunWith(RobolectricTestRunner.class)
public class UcHomeSubViewModelTest {

    @Test
    public void aShorterShopListLeavesNoShopForAChosenSecondTab() {
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        UcHomeSubViewModel model = new UcHomeSubViewModel();
        model.getShopListLiveData().setValue(Arrays.asList(new AdvertStoreConfigVO(), new AdvertStoreConfigVO()));
        model.setShopCurrTabSel(1);

        model.getShopListLiveData().setValue(Collections.singletonList(new AdvertStoreConfigVO()));

        assertNull(model.getCurrStore());
    }
}
