package com.platform.usercenter.membersdk.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.platform.usercenter.mctools.McBaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Pages opened after the visit SDK starts form the chain of the package that opened them, which statistics read. */
@RunWith(RobolectricTestRunner.class)
public class UcVisitAgentTest {

    public static class EntryActivity extends Activity {
    }

    public static class DetailActivity extends Activity {
    }

    private static Intent from(Class<?> page, String pkg) {
        return new Intent(RuntimeEnvironment.getApplication(), page).putExtra(UcVisitConstant.INTENT_KEY_PATH_PKG, pkg);
    }

    @Test
    public void pagesOpenedInAppJoinTheChainOfTheOpeningPackage() {
        Application app = RuntimeEnvironment.getApplication();
        McBaseApp.init(app);
        new UcVisitAgent.Builder(app).create();

        Robolectric.buildActivity(EntryActivity.class, from(EntryActivity.class, "com.example.launcher")).setup();
        Robolectric.buildActivity(DetailActivity.class, from(DetailActivity.class, app.getPackageName())).setup();

        Map<String, String> map = UcVisitAgent.getInstance().getStatisticsMap();
        assertEquals("com.example.launcher", map.get(UcVisitManager.KEY_REQ_PKG));
        String nodes = map.get(UcVisitManager.KEY_NODE_LIST);
        assertNotNull(nodes);
        assertTrue(nodes, nodes.indexOf("EntryActivity") >= 0 && nodes.indexOf("EntryActivity") < nodes.indexOf("DetailActivity"));

        // Opened again from the same outside package: that chain starts over with the new page.
        Robolectric.buildActivity(EntryActivity.class, from(EntryActivity.class, "com.example.launcher")).setup();
        nodes = UcVisitAgent.getInstance().getStatisticsMap().get(UcVisitManager.KEY_NODE_LIST);
        assertTrue(nodes, !nodes.contains("DetailActivity") && nodes.contains("EntryActivity"));
    }
}
