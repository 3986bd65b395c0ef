package com.platform.usercenter.tech.support.visit.manager;

import com.platform.usercenter.membersdk.visit.UcVisitConstant;
import com.platform.usercenter.tech.support.visit.entity.UcVisitChain;
import com.platform.usercenter.tech.support.visit.entity.UcVisitSession;

import java.util.UUID;

/** The visit session: its chains and which chain the page in front belongs to. */
public class UcVisitSessionManager {
    private final UcVisitSessionIdManager mSessionIdManager;
    private final UcVisitSession mSession = new UcVisitSession();
    private final UcVisitChainManager mChainManager;

    public UcVisitSessionManager(UcVisitSessionIdManager sessionIdManager) {
        mSessionIdManager = sessionIdManager;
        mChainManager = new UcVisitChainManager(mSession.chainList);
    }

    public UcVisitChainManager getChainManager() {
        return mChainManager;
    }

    public UcVisitSession getSession() {
        mSession.sessionId = mSessionIdManager.getSessionId();
        return mSession;
    }

    public synchronized int getResumeChainId() {
        return mSession.resumeChainId;
    }

    /** A new chain for the source app, made the one in front. */
    public synchronized void generateChainAndResumeChainIfNeed(String pkg) {
        UcVisitChain chain = new UcVisitChain();
        chain.chainId = UUID.randomUUID().hashCode();
        chain.reqPkg = pkg;
        mChainManager.addChain(chain);
        mSession.resumeChainId = chain.chainId;
    }

    /** Puts the source app's chain in front; null when the app has none. */
    public synchronized UcVisitChain resumeChainByPkg(String pkg) {
        UcVisitChain chain = mChainManager.getChainByPkg(pkg);
        if (chain != null) {
            mSession.resumeChainId = chain.chainId;
        }
        return chain;
    }

    public synchronized void switchForegroundChainIfNeed(int chainId) {
        if (mSession.resumeChainId != chainId && mChainManager.getChain(chainId) != null) {
            mSession.resumeChainId = chainId;
        }
    }

    /** The id of the chain that holds the activity, or ACTIVITY_HASH_CODE_NOT_EXIST. */
    public int checkActivityExist(int activityHashCode) {
        UcVisitChain chain = mChainManager.getChainByActivityHashCode(activityHashCode);
        return chain == null ? UcVisitConstant.ACTIVITY_HASH_CODE_NOT_EXIST : chain.chainId;
    }

    public int getChainIdByActivityHashCode(int activityHashCode) {
        return checkActivityExist(activityHashCode);
    }

    /** The session as seen from one activity: only the chain that holds it; null if none does. */
    public UcVisitSession getSessionByActivityHashCode(int activityHashCode) {
        UcVisitChain chain = mChainManager.getChainByActivityHashCode(activityHashCode);
        if (chain == null) {
            return null;
        }
        UcVisitSession session = new UcVisitSession();
        session.sessionId = mSessionIdManager.getSessionId();
        session.stayTime = mSession.stayTime;
        session.resumeChainId = chain.chainId;
        session.chainList.add(chain);
        return session;
    }
}
