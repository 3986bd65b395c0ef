/*
 * Checks that PreInterfaceManager's private writeLocalData and readLocalData round-trip. A Data
 * with one page path, one interface and version "2" is written through reflection and must read
 * back equal. ContextGetterUtils is initialised with the test application first.
 */
package com.oppo.store.webview.model;

import static org.junit.Assert.assertEquals;

import com.heytap.store.platform.tools.ContextGetterUtils;
import com.oppo.store.bean.Interface;
import com.oppo.store.bean.PageInterfaces;
import com.oppo.store.bean.PreInterfaceResult;

import java.lang.reflect.Method;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The configuration a successful fetch writes is what the next start reads back. */
@RunWith(RobolectricTestRunner.class)
public class PreInterfaceManagerTest {

    @Test
    public void aWrittenConfigurationIsReadBack() throws Exception {
        ContextGetterUtils.init(RuntimeEnvironment.getApplication());
        PreInterfaceResult.Data data = new PreInterfaceResult.Data(Collections.singletonList(new PageInterfaces(
                "/cn/app/cart", Collections.singletonList(new Interface("cart", "/cart/list", "get",
                        Collections.singletonMap("type", "1"), 5)))), "2");
        // Both methods are private, so they are reached by reflection; getDeclaredMethod needs the
        // exact parameter type to find writeLocalData.
        Method write = PreInterfaceManager.class.getDeclaredMethod("writeLocalData", PreInterfaceResult.Data.class);
        Method read = PreInterfaceManager.class.getDeclaredMethod("readLocalData");
        write.setAccessible(true);
        read.setAccessible(true);
        // Invoked on INSTANCE because the methods are instance members of the manager object.
        write.invoke(PreInterfaceManager.INSTANCE, data);
        // assertEquals relies on Data's equals, so a field lost in storage shows up here.
        assertEquals(data, read.invoke(PreInterfaceManager.INSTANCE));
    }
}
