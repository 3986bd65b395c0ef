/*
 * Holds the page-visit tracking of the process as one instance, created on the first getInstance
 * call. The session id manager, session manager and lifecycle manager are built together in field
 * order, each handed the ones before it, so they work on one shared session. setApplication
 * registers activity lifecycle callbacks that feed the lifecycle manager. The statistics methods
 * read back the chain that the session manager reports as resumed: the session id always, and the
 * chain's id, source, pages and page type when that chain exists. The param and the domain checker
 * are set from outside and read through the getters.
 */
package com.platform.usercenter.membersdk.visit;

import android.app.Application;

import com.platform.usercenter.tech.support.visit.entity.UcVisitChain;
import com.platform.usercenter.tech.support.visit.entity.UcVisitNode;
import com.platform.usercenter.tech.support.visit.entity.UcVisitNodeStrategyEnum;
import com.platform.usercenter.tech.support.visit.entity.UcVisitParam;
import com.platform.usercenter.tech.support.visit.interfaces.IUcDomainChecker;
import com.platform.usercenter.tech.support.visit.lifecycle.UcVisitActivityLifecycleCallbacks;
import com.platform.usercenter.tech.support.visit.lifecycle.UcVisitLifecycleManager;
import com.platform.usercenter.tech.support.visit.manager.UcVisitSessionIdManager;
import com.platform.usercenter.tech.support.visit.manager.UcVisitSessionManager;

import java.util.HashMap;

/**
 * The page-visit tracking of the process: one session of chains of visited pages, fed by the
 * activity and fragment lifecycle callbacks it registers, read back as statistics fields.
 */
public class UcVisitManager {
    /**
     * This is null until setParam is called; while it is null, debug() is false and
     * getNodeStrategy() returns EASY.
     */
    public UcVisitParam mParam;

    /**
     * Field initializers run top to bottom, so this manager exists before it is passed to the two
     * below; reordering these lines would hand them null.
     */
    private final UcVisitSessionIdManager mSessionIdManager = new UcVisitSessionIdManager();
    private final UcVisitSessionManager mSessionManager = new UcVisitSessionManager(mSessionIdManager);
    private final UcVisitLifecycleManager mLifecycleManager = new UcVisitLifecycleManager(mSessionIdManager, mSessionManager);
    private volatile IUcDomainChecker mUcDomainChecker;
    private volatile Application mApplication;

    /**
     * In the holder idiom, the JVM creates INSTANCE when getInstance first touches this class, and
     * class initialization runs once even when several threads call getInstance.
     */
    private static class SingletonHolder {
        private static final UcVisitManager INSTANCE = new UcVisitManager();
    }

    public static UcVisitManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setParam(UcVisitParam param) {
        mParam = param;
    }

    /** Starts tracking the application's activities (once). */
    public synchronized void setApplication(Application application) {
        // Only the first non-null application is kept. Later calls, even with a different
        // application, return without registering, so this method registers the callbacks at most
        // once.
        if (application == null || mApplication != null) {
            return;
        }
        mApplication = application;
        // From here on, every activity lifecycle event of the application reaches the lifecycle
        // manager through these callbacks.
        application.registerActivityLifecycleCallbacks(new UcVisitActivityLifecycleCallbacks(mLifecycleManager));
    }

    /**
     * This is package-private and returns null before setApplication; UcVisitConstant uses it to
     * get the app's own package and to look up the launcher.
     */
    Application getApplication() {
        return mApplication;
    }

    public boolean debug() {
        return mParam != null && mParam.isDebug();
    }

    public UcVisitNodeStrategyEnum getNodeStrategy() {
        return mParam == null ? UcVisitNodeStrategyEnum.EASY : mParam.getStrategyEnum();
    }

    public IUcDomainChecker getUcDomainChecker() {
        return mUcDomainChecker;
    }

    public void setUcDomainChecker(IUcDomainChecker ucDomainChecker) {
        mUcDomainChecker = ucDomainChecker;
    }

    public UcVisitSessionManager getSessionManager() {
        return mSessionManager;
    }

    public UcVisitLifecycleManager getLifecycleManager() {
        return mLifecycleManager;
    }

    public String getSessionId() {
        return mSessionIdManager.getSessionId();
    }

    public UcVisitChain getChain(Integer chainId) {
        // A null id yields null without querying the chain manager.
        return chainId == null ? null : mSessionManager.getChainManager().getChain(chainId);
    }

    /** The event that leads to the next page of the chain in front. */
    public void setNextFromEventId(String eventId) {
        // The event id goes onto the chain the session manager reports as resumed; when there is
        // no such chain, it is dropped.
        UcVisitChain chain = getChain(mSessionManager.getResumeChainId());
        if (chain != null) {
            chain.nextFromEventId = eventId;
        }
    }

    /** A web page of the container finished loading: pages of other domains join the chain. */
    public void onH5PageFinish(String url) {
        mLifecycleManager.onH5PageFinish(url);
    }

    public HashMap<String, String> getStatisticsMap() {
        // This gives the same fields with bare keys, such as session_id and chain_id.
        return getVisitInfoMap("", "");
    }

    /**
     * The visit fields of the chain in front, each key between the prefixes: session and chain
     * id, source app, current and previous page, page type and the chain's pages.
     */
    public HashMap<String, String> getVisitInfoMap(String headPrefix, String tailPrefix) {
        // Null prefixes become empty so that keys never start or end with the text "null".
        String head = headPrefix == null ? "" : headPrefix;
        String tail = tailPrefix == null ? "" : tailPrefix;
        HashMap<String, String> map = new HashMap<>();
        // session_id is put before the chain check, so the map holds at least this entry even when
        // no chain is resumed.
        map.put(head + "session_id" + tail, getSessionId());
        UcVisitChain chain = getChain(mSessionManager.getResumeChainId());
        if (chain == null) {
            return map;
        }
        // With headPrefix "a_" and tailPrefix "_b", this key becomes a_chain_id_b.
        map.put(head + "chain_id" + tail, String.valueOf(chain.chainId));
        map.put(head + "req_pkg" + tail, chain.reqPkg == null ? "" : chain.reqPkg);
        // pid and page type come from the chain's end node, and null values become empty strings;
        // both keys are left out when getEndNode returns null.
        UcVisitNode endNode = chain.getEndNode();
        if (endNode != null) {
            map.put(head + "pid" + tail, endNode.pid == null ? "" : endNode.pid);
            map.put(head + UcVisitConstant.STATISTIC_KEY_PAGE_TYPE + tail, endNode.pageType == null ? "" : endNode.pageType);
        }
        // from_pid comes from the node before the end node and is left out when getEndSecondNode
        // returns null.
        UcVisitNode fromNode = chain.getEndSecondNode();
        if (fromNode != null) {
            map.put(head + "from_pid" + tail, fromNode.pid == null ? "" : fromNode.pid);
        }
        // visit_chain is put whenever a resumed chain exists, so it and chain_id appear together.
        map.put(head + "visit_chain" + tail, chain.getStatisticNodeListString(true));
        return map;
    }
}
