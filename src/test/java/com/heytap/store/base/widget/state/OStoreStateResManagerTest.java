/*
 * Initializes the state resource manager from a scene config whose only entry maps to null, then
 * asks it to fill an error bean for that scene and checks the icon it wrote. The context helper is
 * given the application before the manager is set up.
 */
package com.heytap.store.base.widget.state;

import static org.junit.Assert.assertEquals;

import com.heytap.store.base.widget.state.data.OStoreStateEntity;
import com.heytap.store.base.widget.state.data.StateErrorBean;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.oplus.member.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A scene that the config lists with no resources falls back to the default error resources. */
@RunWith(RobolectricTestRunner.class)
public class OStoreStateResManagerTest {

    @Test
    public void sceneWithoutResourcesGetsDefaultNetworkIcon() {
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        // The JSON names emptyScene but gives it null, so the scene is listed with no resources;
        // the download lambda only returns Unit, so any request it receives does nothing.
        OStoreStateResManager.INSTANCE.initSceneRes("{\"emptyScene\":null}", (url, dir, name) -> kotlin.Unit.INSTANCE);
        StateErrorBean error = new StateErrorBean();
        // The entity wraps the error bean, so what getErrorResData writes into it is read back
        // below.
        OStoreStateEntity entity = new OStoreStateEntity(2, null, null, error, false);
        OStoreStateResManager.INSTANCE.getErrorResData("emptyScene", entity);
        assertEquals(Integer.valueOf(R.drawable.widget_icon_not_network), error.getIconRes());
    }
}
