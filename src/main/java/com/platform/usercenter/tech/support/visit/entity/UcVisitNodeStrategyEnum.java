package com.platform.usercenter.tech.support.visit.entity;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * 树节点保留策略
 */
@Keep
public enum UcVisitNodeStrategyEnum {
    /**
     * 严格模式
     * 新旧节点hashcode相同才移除旧节点
     */
    STRICT,

    /**
     * 简单模式
     * 直接移除旧节点
     */
    EASY;
}
