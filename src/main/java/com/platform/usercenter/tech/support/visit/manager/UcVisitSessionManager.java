package com.platform.usercenter.tech.support.visit.manager;

import com.platform.usercenter.membersdk.visit.UcVisitConstant;
import com.platform.usercenter.tech.support.visit.entity.UcVisitChain;
import com.platform.usercenter.tech.support.visit.entity.UcVisitSession;

import java.util.UUID;

/**
 * The visit session: its chains and which one is in the foreground (resumed).
 */
public class UcVisitSessionManager {
    private final UcVisitSessionIdManager sessionIdManager;
    private final UcVisitSession session = new UcVisitSession();
    private final UcVisitChainManager chainManager = new UcVisitChainManager(session.chainList);

    public UcVisitSessionManager(UcVisitSessionIdManager sessionIdManager) {
        this.sessionIdManager = sessionIdManager;
    }

    public UcVisitChainManager getChainManager() {
        return chainManager;
    }

    public UcVisitSession getSession() {
        session.sessionId = sessionIdManager.getSessionId();
        return session;
    }

    public int getResumeChainId() {
        return session.resumeChainId;
    }

    /** Opens a new chain for the package, unless it has one, and brings it to the foreground. */
    public synchronized void generateChainAndResumeChainIfNeed(String pkg) {
        UcVisitChain chain = chainManager.getChainByPkg(pkg);
        if (chain == null) {
            chain = new UcVisitChain();
            chain.chainId = UUID.randomUUID().hashCode();
            chain.reqPkg = pkg;
            chainManager.addChain(chain);
        }
        session.resumeChainId = chain.chainId;
    }

    /** Brings the package's chain to the foreground; null when it has none. */
    public synchronized UcVisitChain resumeChainByPkg(String pkg) {
        UcVisitChain chain = chainManager.getChainByPkg(pkg);
        if (chain != null) {
            session.resumeChainId = chain.chainId;
        }
        return chain;
    }

    public synchronized void switchForegroundChainIfNeed(int chainId) {
        if (chainId != session.resumeChainId && chainManager.getChainById(chainId) != null) {
            session.resumeChainId = chainId;
        }
    }

    /** The id of the chain that holds the activity, or ACTIVITY_HASH_CODE_NOT_EXIST. */
    public int checkActivityExist(int activityHashCode) {
        int chainId = chainManager.getChainIdByActivityHashCode(activityHashCode);
        return chainId == -1 ? UcVisitConstant.ACTIVITY_HASH_CODE_NOT_EXIST : chainId;
    }

    public int getChainIdByActivityHashCode(int activityHashCode) {
        return checkActivityExist(activityHashCode);
    }

    /** A session holding only the activity's chain; null when no chain holds it. */
    public UcVisitSession getSessionByActivityHashCode(int activityHashCode) {
        int chainId = checkActivityExist(activityHashCode);
        UcVisitChain chain = chainManager.getChainById(chainId);
        if (chain == null) {
            return null;
        }
        UcVisitSession result = new UcVisitSession();
        result.sessionId = sessionIdManager.getSessionId();
        result.stayTime = session.stayTime;
        result.resumeChainId = chainId;
        result.chainList.add(chain);
        return result;
    }
}
