package com.platform.usercenter.membersdk.visit;

import android.app.Application;

import com.platform.usercenter.tech.support.visit.entity.UcVisitChain;
import com.platform.usercenter.tech.support.visit.entity.UcVisitNodeStrategyEnum;
import com.platform.usercenter.tech.support.visit.entity.UcVisitParam;
import com.platform.usercenter.tech.support.visit.interfaces.IUcDomainChecker;
import com.platform.usercenter.tech.support.visit.lifecycle.UcVisitActivityLifecycleCallbacks;
import com.platform.usercenter.tech.support.visit.lifecycle.UcVisitLifecycleManager;
import com.platform.usercenter.tech.support.visit.manager.UcVisitSessionIdManager;
import com.platform.usercenter.tech.support.visit.manager.UcVisitSessionManager;

import java.util.HashMap;

/**
 * Holds the visit session of the process and follows the app's pages once an application is set.
 */
public class UcVisitManager {
    public static final String KEY_SESSION_ID = "visit_session_id";
    public static final String KEY_CHAIN_ID = "visit_chain_id";
    public static final String KEY_REQ_PKG = "visit_req_pkg";
    public static final String KEY_NODE_LIST = "visit_node_list";

    public UcVisitParam mParam;
    private IUcDomainChecker ucDomainChecker;
    private final UcVisitSessionIdManager sessionIdManager = new UcVisitSessionIdManager();
    private final UcVisitSessionManager sessionManager = new UcVisitSessionManager(sessionIdManager);
    private final UcVisitLifecycleManager lifecycleManager =
            new UcVisitLifecycleManager(sessionIdManager, sessionManager);
    private Application application;

    private static class SingletonHolder {
        private static final UcVisitManager INSTANCE = new UcVisitManager();
    }

    public static UcVisitManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setParam(UcVisitParam param) {
        mParam = param;
    }

    /** Starts following the application's activities (once per application). */
    public synchronized void setApplication(Application application) {
        if (application == null || this.application == application) {
            return;
        }
        this.application = application;
        application.registerActivityLifecycleCallbacks(new UcVisitActivityLifecycleCallbacks(lifecycleManager));
    }

    public void setUcDomainChecker(IUcDomainChecker checker) {
        ucDomainChecker = checker;
    }

    public IUcDomainChecker getUcDomainChecker() {
        return ucDomainChecker;
    }

    public UcVisitSessionManager getSessionManager() {
        return sessionManager;
    }

    public UcVisitLifecycleManager getLifecycleManager() {
        return lifecycleManager;
    }

    public UcVisitNodeStrategyEnum getNodeStrategy() {
        return mParam == null ? UcVisitNodeStrategyEnum.EASY : mParam.getStrategyEnum();
    }

    public boolean debug() {
        return mParam != null && mParam.isDebug();
    }

    public String getSessionId() {
        return sessionIdManager.getSessionId();
    }

    public UcVisitChain getChain(Integer chainId) {
        if (chainId == null) {
            return null;
        }
        return sessionManager.getChainManager().getChainById(chainId);
    }

    /** The next page added to the foreground chain records this event as its source. */
    public void setNextFromEventId(String eventId) {
        UcVisitChain chain = getChain(sessionManager.getResumeChainId());
        if (chain != null) {
            chain.nextFromEventId = eventId;
        }
    }

    public void onH5PageFinish(String url) {
        lifecycleManager.onH5PageFinish(url);
    }

    public HashMap<String, String> getStatisticsMap() {
        return getVisitInfoMap("", "");
    }

    /**
     * The session id and the foreground chain (id, opening package, pages) for statistics, each
     * key between the two prefixes. Without a foreground chain only the session id is given.
     */
    public HashMap<String, String> getVisitInfoMap(String headPrefix, String tailPrefix) {
        String head = headPrefix == null ? "" : headPrefix;
        String tail = tailPrefix == null ? "" : tailPrefix;
        HashMap<String, String> map = new HashMap<>();
        map.put(head + KEY_SESSION_ID + tail, getSessionId());
        UcVisitChain chain = getChain(sessionManager.getResumeChainId());
        if (chain != null) {
            map.put(head + KEY_CHAIN_ID + tail, String.valueOf(chain.chainId));
            map.put(head + KEY_REQ_PKG + tail, chain.reqPkg == null ? "" : chain.reqPkg);
            map.put(head + KEY_NODE_LIST + tail, chain.getStatisticNodeListString(true));
        }
        return map;
    }
}
