/*
 * Represents one page visit, recorded when a page resumes. It adds node ids, a session id, the
 * event that led onward and a creation time used for ordering to the page description it inherits.
 * Nodes are compared either by pid or by the transient hashCode field, which is separate from the
 * inherited hashCode() method.
 */
package com.platform.usercenter.tech.support.visit.entity;

import android.text.TextUtils;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.datastructure.StringUtil;

/**
 *
 * 一次onResume就是一个node
 */
@Keep
public class UcVisitNode extends UcVisitPageInfo {


    /**
     * node_id
     */
    public int node_id;

    /**
     * 用于标识fragment，保证唯一性
     */
    public transient int hashCode;

    /**
     * session_id
     */
    public String sid;


    /**
     * 进入下一个node的原因，例如depth_change等
     */
    public String fromEventId;


    /**
     * 停留时间
     */
    @Deprecated
    public transient int stayTime;


    /**
     * 用于排序
     */
    public long create_time;

    public void generateId() {
        // Uses the object's hashCode() method, not the hashCode field, so each node gets its id
        // when it is constructed.
        node_id = hashCode();
    }

    public UcVisitNode() {
        generateId();
    }

    public static UcVisitNode copyFromPageInfo(UcVisitPageInfo pageInfo) {
        if (pageInfo == null) {
            return new UcVisitNode();
        }
        // Only the page description is copied. sid, fromEventId, create_time and the hashCode
        // field keep their defaults, and node_id is generated fresh.
        UcVisitNode cloneNode = new UcVisitNode();
        cloneNode.pid = pageInfo.pid;
        cloneNode.pageType = pageInfo.pageType;
        cloneNode.fullPath = pageInfo.fullPath;
        cloneNode.ignore = pageInfo.ignore;
        return cloneNode;
    }

    public static boolean isSamePid(UcVisitNode fromNode, UcVisitNode toNode) {
        // A source node with no pid never matches, even when the target pid is empty too.
        if (fromNode == null || toNode == null || StringUtil.isEmpty(fromNode.pid)) {
            return false;
        }
        return fromNode.pid.equals(toNode.pid);
    }

    /**
     * native 页面
     */
    public boolean isNativePage() {
        if (TextUtils.isEmpty(pageType)) {
            return false;
        }
        // NATIVE_ACTIVITY and NATIVE_FRAGMENT hold the same string, so this check accepts only two
        // distinct values.
        return pageType.equals(VisitPageType.NATIVE_ACTIVITY)
                || pageType.equals(VisitPageType.NATIVE_FRAGMENT)
                || pageType.equals(VisitPageType.NATIVE_DIALOG);
    }

    public static boolean isSameHashCode(UcVisitNode fromNode, UcVisitNode toNode) {
        if (fromNode == null || toNode == null) {
            return false;
        }
        return fromNode.hashCode == toNode.hashCode;
    }

    @Override
    public String toString() {
        return "{" +
                "nodeId=" + node_id +
                ", sid='" + sid + '\'' +
                ", pid='" + pid + '\'' +
                ", pageType='" + pageType + '\'' +
                '}';
    }
}
