/*
 * Carries the visit tracker's settings: activity class prefixes to skip, the node strategy, a
 * debug switch and a switch for logging report status.
 */
package com.platform.usercenter.tech.support.visit.entity;

import java.util.List;

/**
 *
 *  参数配置信息
 */
public class UcVisitParam {

    /**
     * 被忽略的 class 列表集合，匹配规则是 className.startsWith(item)
     */
    private List<String> ignoreActivityList;

    /**
     * 节点策略
     */
    private UcVisitNodeStrategyEnum mStrategyEnum = UcVisitNodeStrategyEnum.EASY;

    private boolean mDebug;

    /**
     * 开启log上报埋点结果状态
     */
    private boolean mOpenLogStatus;

    /**
     * Returns the stored list itself. onActivityRealCreated matches each entry as a plain prefix
     * of the activity class name, and a null list skips nothing.
     */
    public List<String> getIgnoreActivityList() {
        return ignoreActivityList;
    }

    public UcVisitNodeStrategyEnum getStrategyEnum() {
        return mStrategyEnum;
    }

    public boolean isDebug() {
        return mDebug;
    }

    public boolean isOpenLogStatus() {
        return mOpenLogStatus;
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    public void setIgnoreActivityList(List<String> ignoreActivityList) {
        this.ignoreActivityList = ignoreActivityList;
    }

    public void setOpenLogStatus(boolean openLogStatus) {
        mOpenLogStatus = openLogStatus;
    }

    /**
     * A null strategy is stored as given and replaces the EASY default.
     */
    public void setStrategyEnum(UcVisitNodeStrategyEnum strategyEnum) {
        mStrategyEnum = strategyEnum;
    }
}
