/*
 * Drives the visit-tracking agent under Robolectric and then reads back the chains and nodes it
 * recorded. Activities and fragments are moved through their lifecycles, and the hybrid calls are
 * fed in as JSON. setUp resets the agent's process-wide state by reflection, then builds a new
 * agent with the EASY node strategy and a domain checker that accepts no URL.
 */
package com.platform.usercenter.membersdk.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.platform.usercenter.tech.support.visit.annotation.VisitPage;
import com.platform.usercenter.tech.support.visit.entity.UcVisitChain;
import com.platform.usercenter.tech.support.visit.entity.UcVisitNodeStrategyEnum;
import com.platform.usercenter.tech.support.visit.entity.UcVisitSession;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class UcVisitAgentTest {
    private UcVisitAgent agent;

    @Before
    public void setUp() throws Exception {
        // The agent and its manager are process-wide and keep the first Application they are given (on a device the
        // only one); each test has a new one, so an earlier test's start would leave this test's pages unseen.
        ((AtomicBoolean) field(UcVisitAgent.class, "mInit").get(UcVisitAgent.getInstance())).set(false);
        field(UcVisitManager.class, "mApplication").set(UcVisitManager.getInstance(), null);
        Application application = RuntimeEnvironment.getApplication();
        agent = new UcVisitAgent.Builder(application)
                .setNodeStrategy(UcVisitNodeStrategyEnum.EASY)
                .setUcDomainChecker(url -> false)
                .create();
    }

    /**
     * Makes a private field reachable by name; if the field is renamed, NoSuchFieldException fails
     * setUp instead of leaving an earlier test's state behind.
     */
    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Test
    public void activityJoinsAChainOnceAndShowsInStatistics() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create().resume();
        Activity activity = controller.get();
        // Chains are looked up by the activity's hashCode; any value other than
        // ACTIVITY_HASH_CODE_NOT_EXIST shows that the resumed activity was given a chain.
        int chainId = agent.getChainId(activity.hashCode());
        assertNotEquals(UcVisitConstant.ACTIVITY_HASH_CODE_NOT_EXIST, chainId);

        // A second resume of the same activity must not append another node, so the chain still
        // has a length of one.
        controller.pause().resume();
        UcVisitSession session = agent.getSessionInfo(activity.hashCode(), "");
        assertNotNull(session);
        UcVisitChain chain = session.chainList.get(0);
        assertEquals(1, chain.getNodeLength());
        assertEquals("Activity", chain.getEndNode().pid);
        assertEquals("native_page", agent.getStatisticsMap().get(UcVisitConstant.STATISTIC_KEY_PAGE_TYPE));
    }

    @Test
    public void pageAddsThenUpdatesItsNodeThroughTheHybridCalls() throws Exception {
        // The "add" type opens chain 77 for the h5 request package; the node call that follows
        // appends a page with the pid coupon to that chain.
        agent.operateVisitChain(0, new JSONObject().put("type", "add").put("chainId", 77).put("reqPkg", "h5"));
        agent.operateVisitNode(0, new JSONObject().put("chainId", 77).put("pid", "coupon"));
        UcVisitChain chain = agent.getChain(77);
        int nodeId = chain.getEndNode().node_id;

        // Because this call passes the nodeId of the existing end node, it updates that node
        // instead of appending one: the length stays 1, sid is set and the earlier pid survives.
        agent.operateVisitNode(0, new JSONObject().put("chainId", 77).put("nodeId", nodeId).put("sid", "s-1"));

        assertEquals(1, chain.getNodeLength());
        assertEquals("s-1", chain.getEndNode().sid);
        assertEquals("coupon", chain.getEndNode().pid);
    }

    /**
     * The VisitPage annotation supplies the pid "tab" that the agent records for this fragment.
     */
    @VisitPage(pid = "tab")
    public static class TabFragment extends Fragment {
    }

    @Test
    public void fragmentVisitIsRecordedOnce() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        // commitNow attaches the fragment before start and resume, so both visits land in the host
        // activity's chain.
        controller.get().getSupportFragmentManager().beginTransaction().add(new TabFragment(), "tab").commitNow();
        controller.start().resume();

        UcVisitChain chain = agent.getChain(agent.getChainId(controller.get().hashCode()));
        // The ordered pids must be exactly these two, which shows the fragment was recorded once
        // and after its host activity.
        assertEquals("[FragmentActivity, tab]", chain.getNodeList().stream().map(n -> n.pid).collect(Collectors.toList()).toString());
    }
}
