/*
 * Holds one launch's session: its id, a stay time, the chains it opened, and the id of the chain
 * to resume, which starts as UcVisitConstant.NOT_EXIST.
 */
package com.platform.usercenter.tech.support.visit.entity;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.membersdk.visit.UcVisitConstant;

import java.util.LinkedList;
import java.util.List;

/**
 *
 * 一次启动,一次 session
 */
@Keep
public class UcVisitSession {
    public String sessionId;
    /**
     * 停留时间
     * stay_time
     */
    public int stayTime;

    /**
     * 需要恢复的chain
     * 默认值：UcVisitConstant.NOT_EXIST
     */
    public int resumeChainId = UcVisitConstant.NOT_EXIST;


    public List<UcVisitChain> chainList = new LinkedList<>();

}
