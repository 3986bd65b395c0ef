/*
 * Single entry point for the visit-tracking SDK, which records chains of pages, their nodes,
 * sessions and statistics maps by delegating to UcVisitManager. A Builder gathers a UcVisitParam
 * and an optional domain checker, and create() stores the param on the singleton agent before
 * calling init. init passes the param and the Application to the manager at most once. Until init
 * has set mVisitManager, most methods return a neutral value (null, false, an empty map or
 * ACTIVITY_HASH_CODE_NOT_EXIST) instead of touching the manager. getResumeChainId and the three
 * Hybrid methods skip that guard and go straight to UcVisitManager.getInstance() or
 * UcVisitHybridHelper.
 */
package com.platform.usercenter.membersdk.visit;

import android.app.Application;

import androidx.fragment.app.Fragment;

import com.platform.usercenter.tech.support.visit.entity.UcVisitChain;
import com.platform.usercenter.tech.support.visit.entity.UcVisitNode;
import com.platform.usercenter.tech.support.visit.entity.UcVisitNodeStrategyEnum;
import com.platform.usercenter.tech.support.visit.entity.UcVisitParam;
import com.platform.usercenter.tech.support.visit.entity.UcVisitSession;
import com.platform.usercenter.tech.support.visit.interfaces.IUcDomainChecker;
import com.platform.usercenter.tech.support.visit.util.UcVisitHybridHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class UcVisitAgent {

    /**
     * Assigned last in init. Because the volatile write follows setParam and setApplication, a
     * thread that reads it as non-null also sees those calls' effects. While it is null, each
     * guarded method returns its default.
     */
    private volatile UcVisitManager mVisitManager;

    /**
     * Flipped by compareAndSet at the start of init, before mVisitManager is assigned. For a short
     * window isInit() can therefore be true while guarded calls still return defaults.
     */
    private volatile AtomicBoolean mInit = new AtomicBoolean(false);

    /**
     * Read only inside init. If init runs without an earlier setParam, the manager is given null.
     */
    private UcVisitParam mParam;

    public static class Builder {
        UcVisitParam param;
        Application application;
        IUcDomainChecker checker;

        public Builder(Application application) {
            this.application = application;
            // Each Builder gets a fresh UcVisitParam, so settings made on one builder never reach
            // another.
            this.param = new UcVisitParam();
        }

        @Deprecated
        public Builder(WeakReference<Application> application) {
            // If the referent has already been cleared, application is null here, and that null is
            // later passed to init.
            this.application = application.get();
            this.param = new UcVisitParam();
        }

        public Builder setDebug(boolean isDebug) {
            param.setDebug(isDebug);
            return this;
        }

        public Builder setNodeStrategy(UcVisitNodeStrategyEnum strategyEnum) {
            param.setStrategyEnum(strategyEnum);
            return this;
        }

        public Builder setOpenLog(boolean isOpenLog) {
            param.setOpenLogStatus(isOpenLog);
            return this;
        }

        public Builder setUcDomainChecker(IUcDomainChecker ucDomainChecker) {
            this.checker = ucDomainChecker;
            return this;
        }

        /**
         * setParam must come before init, because init copies mParam into the manager. After the
         * first successful init, a later create() still replaces the agent's mParam, but init
         * skips its body, so the manager keeps the first param. The checker, by contrast, is set
         * on the manager on every create, including null when setUcDomainChecker was never called.
         */
        public UcVisitAgent create() {
            UcVisitAgent ucVisitAgent = UcVisitAgent.getInstance();
            ucVisitAgent.setParam(param);
            ucVisitAgent.init(application);
            UcVisitManager visitManager = UcVisitManager.getInstance();
            visitManager.setUcDomainChecker(this.checker);
            return ucVisitAgent;
        }

    }

    /**
     * The holder class is loaded on the first getInstance() call, so the agent is built lazily and
     * only once, under the JVM's class-initialization lock.
     */
    private static class SingletonHolder {
        private static UcVisitAgent INSTANCE = new UcVisitAgent();
    }

    public static UcVisitAgent getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * SDK 初始化
     *
     * @param application
     */
    public void init(Application application) {
        // 保证只被初始化一次（CAS）
        if (mInit.compareAndSet(false, true)) {
            // Only the thread that wins the CAS configures the manager. Losing threads and repeat
            // calls return at once without waiting, so they may still see mVisitManager as null.
            UcVisitManager visitManager = UcVisitManager.getInstance();
            visitManager.setParam(mParam);
            visitManager.setApplication(application);
            mVisitManager = visitManager;
        }
    }

    @Deprecated
    public void init(WeakReference<Application> application) {
        init(application.get());
    }

    public void setParam(UcVisitParam paramf) {
        mParam = paramf;
    }

    /**
     * 增加链路数据
     *
     * @param chain
     */
    public void addChain(UcVisitChain chain) {
        if (mVisitManager == null) {
            return;
        }
        mVisitManager.getSessionManager().getChainManager().addChain(chain);
    }

    /**
     * 增加节点数据
     *
     * @param chainId
     * @param node
     */
    public boolean addNode(int chainId, UcVisitNode node) {
        if (mVisitManager == null) {
            return false;
        }
        return mVisitManager.getSessionManager().getChainManager().addNode(chainId, node);
    }

    /**
     * 获取链路数据
     *
     * @param chainId
     */
    public UcVisitChain getChain(Integer chainId) {
        if (mVisitManager == null) {
            return null;
        }
        return mVisitManager.getChain(chainId);
    }

    /**
     * 根据 activityHash 获取 chainId
     *
     * @param activityHashCode
     */
    public int getChainId(int activityHashCode) {
        if (mVisitManager == null) {
            return UcVisitConstant.ACTIVITY_HASH_CODE_NOT_EXIST;
        }
        // Before init this returns ACTIVITY_HASH_CODE_NOT_EXIST, so callers should test for that
        // constant rather than for null.
        return mVisitManager.getSessionManager().getChainIdByActivityHashCode(activityHashCode);
    }

    /**
     * 更新链路数据
     *
     * @param chain
     */
    public void updateChain(UcVisitChain chain) {
        if (mVisitManager == null) {
            return;
        }
        mVisitManager.getSessionManager().getChainManager().updateChain(chain);
    }

    /**
     * 更新节点数据
     *
     * @param chainId
     * @param node
     */
    public boolean updateNode(int chainId, UcVisitNode node) {
        if (mVisitManager == null) {
            return false;
        }
        return mVisitManager.getSessionManager().getChainManager().updateNode(chainId, node);
    }

    /**
     * 获取当前 resume 状态对应的 chainId
     */
    public int getResumeChainId() {
        // There is no mVisitManager guard here; this reads UcVisitManager.getInstance() directly,
        // so it can run before init.
        return UcVisitManager.getInstance().getSessionManager().getResumeChainId();
    }

    /**
     * 设置下一个节点的来源 eventId
     *
     * @param eventId
     */
    public void setNextFromEventId(String eventId) {
        if (mVisitManager == null) {
            return;
        }
        mVisitManager.setNextFromEventId(eventId);
    }

    /**
     * 获取统计数据
     */
    public HashMap<String, String> getStatisticsMap() {
        if (mVisitManager == null) {
            // A new empty map is returned on each call, so a caller that changes it affects
            // nothing shared.
            return new HashMap<>(0);
        }
        return mVisitManager.getStatisticsMap();
    }

    /**
     * 获取统计数据
     *
     * @param headPrefix
     * @param tailPrefix
     */
    public Map<String, String> getStatisticsMap(String headPrefix, String tailPrefix) {
        if (mVisitManager == null) {
            return new HashMap<>(0);
        }
        return mVisitManager.getVisitInfoMap(headPrefix, tailPrefix);
    }

    /**
     * 获取会话信息
     *
     * @param activityHashCode
     * @param sessionInfoType  传 All 时返回当前会话，否则按 activityHashCode 获取
     */
    public UcVisitSession getSessionInfo(int activityHashCode, String sessionInfoType) {
        if (mVisitManager == null) {
            return null;
        }

        // The constant is the receiver of equals, so a null sessionInfoType goes to the
        // per-activity lookup instead of throwing.
        if (UcVisitConstant.SESSION_INFO_TYPE_ALL.equals(sessionInfoType)) {
            return mVisitManager.getSessionManager().getSession();
        } else {
            return mVisitManager.getSessionManager().getSessionByActivityHashCode(activityHashCode);
        }
    }

    /**
     * Hybrid 获取链路和会话的相关信息
     *
     * @param activityHashCode
     * @param visitInfoJsonObj
     */
    public JSONObject getVisitSession(int activityHashCode, JSONObject visitInfoJsonObj) {
        // Delegates to the static helper without checking mVisitManager or mInit, so it runs even
        // before init.
        return UcVisitHybridHelper.getVisitSession(activityHashCode, visitInfoJsonObj);
    }

    /**
     * Hybrid 对链路进行操作
     *
     * @param operateType
     * @param node
     */
    public void operateVisitChain(int operateType, JSONObject node) {
        // Like getVisitSession, this bypasses the init guard and passes operateType and the JSON
        // node unchanged to the helper.
        UcVisitHybridHelper.operateVisitChain(operateType, node);
    }

    /**
     * Hybrid 对节点进行操作
     *
     * @param operateType
     * @param node
     */
    public void operateVisitNode(int operateType, JSONObject node) {
        UcVisitHybridHelper.operateVisitNode(operateType, node);
    }

    @Deprecated
    public void onResumeFragment(Fragment fragment) {
        if (mVisitManager == null) {
            return;
        }
        mVisitManager.getLifecycleManager().onResumeFragment(fragment);
    }

    @Deprecated
    public void onPauseFragment(Fragment fragment) {
        if (mVisitManager == null) {
            return;
        }
        mVisitManager.getLifecycleManager().onPauseFragment(fragment);
    }

    /**
     * Accepts any Object, and how to handle it is left to the lifecycle manager. Like the
     * deprecated fragment variants, it does nothing before init.
     */
    public void onResumePage(Object page) {
        if (mVisitManager == null) {
            return;
        }
        mVisitManager.getLifecycleManager().onResumePage(page);
    }

    public void onH5PageFinish(String eventId) {
        if (mVisitManager == null) {
            return;
        }
        mVisitManager.onH5PageFinish(eventId);
    }

    /**
     * Reports the CAS flag rather than mVisitManager, so it turns true as soon as init starts,
     * even before the manager is published.
     */
    public boolean isInit() {
        return mInit.get();
    }

}
