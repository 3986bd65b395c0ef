package com.platform.usercenter.tech.support.visit.manager;

import android.text.TextUtils;

import com.platform.usercenter.tech.support.visit.entity.UcVisitChain;
import com.platform.usercenter.tech.support.visit.entity.UcVisitNode;

import java.util.List;
import java.util.Objects;

/** The chains of a session (one per source app) and the page nodes in each. */
public class UcVisitChainManager {
    private final List<UcVisitChain> mChainList;

    public UcVisitChainManager(List<UcVisitChain> chainList) {
        mChainList = chainList;
    }

    public synchronized boolean existChain() {
        return !mChainList.isEmpty();
    }

    public synchronized UcVisitChain getChain(int chainId) {
        for (UcVisitChain chain : mChainList) {
            if (chain.chainId == chainId) {
                return chain;
            }
        }
        return null;
    }

    public synchronized UcVisitChain getChainByPkg(String pkg) {
        for (UcVisitChain chain : mChainList) {
            if (Objects.equals(chain.reqPkg, pkg)) {
                return chain;
            }
        }
        return null;
    }

    public synchronized UcVisitChain getChainByActivityHashCode(int activityHashCode) {
        for (UcVisitChain chain : mChainList) {
            if (chain.activityHashCodeSet.contains(activityHashCode)) {
                return chain;
            }
        }
        return null;
    }

    /** Adds a chain unless one with its id is there already. */
    public synchronized void addChain(UcVisitChain chain) {
        if (chain != null && getChain(chain.chainId) == null) {
            mChainList.add(chain);
        }
    }

    /** Takes the given source app and next-from event of a known chain (empty values are left as they are). */
    public synchronized void updateChain(UcVisitChain chain) {
        UcVisitChain target = chain == null ? null : getChain(chain.chainId);
        if (target == null) {
            return;
        }
        if (!TextUtils.isEmpty(chain.reqPkg)) {
            target.reqPkg = chain.reqPkg;
        }
        if (!TextUtils.isEmpty(chain.nextFromEventId)) {
            target.nextFromEventId = chain.nextFromEventId;
        }
    }

    /**
     * Appends a page to the chain. The same page object resumed again right after itself is not
     * added twice. A node without an id (a page's new node) gets one; a node without a from-event
     * takes the chain's pending next-from event.
     */
    public synchronized boolean addNode(int chainId, UcVisitNode node) {
        UcVisitChain chain = getChain(chainId);
        if (chain == null || node == null) {
            return false;
        }
        if (node.hashCode != 0 && UcVisitNode.isSameHashCode(chain.getEndNode(), node)) {
            return false;
        }
        if (node.node_id <= 0) {
            node.generateId();
        }
        if (TextUtils.isEmpty(node.fromEventId) && !TextUtils.isEmpty(chain.nextFromEventId)) {
            node.fromEventId = chain.nextFromEventId;
            chain.nextFromEventId = "";
        }
        chain.addNode(node);
        return true;
    }

    /** Takes the given sid, pid, from-event and stay time of the chain's node with the same node id. */
    public synchronized boolean updateNode(int chainId, UcVisitNode node) {
        UcVisitChain chain = getChain(chainId);
        if (chain == null || node == null) {
            return false;
        }
        for (UcVisitNode target : chain.getNodeList()) {
            if (target.node_id == node.node_id) {
                if (!TextUtils.isEmpty(node.sid)) {
                    target.sid = node.sid;
                }
                if (!TextUtils.isEmpty(node.pid)) {
                    target.pid = node.pid;
                }
                if (!TextUtils.isEmpty(node.fromEventId)) {
                    target.fromEventId = node.fromEventId;
                }
                if (node.stayTime > 0) {
                    target.stayTime = node.stayTime;
                }
                return true;
            }
        }
        return false;
    }

    public synchronized void addActivityHash(int chainId, int activityHashCode) {
        UcVisitChain chain = getChain(chainId);
        if (chain != null) {
            chain.activityHashCodeSet.add(activityHashCode);
        }
    }

    /** Starts the source app's chain again (its nodes cleared, a new chain id). */
    public synchronized void clearNodeListByPkg(String pkg) {
        UcVisitChain chain = getChainByPkg(pkg);
        if (chain != null) {
            chain.clearNodeList();
        }
    }

    /** Cuts the source app's chain down to its last node. */
    public synchronized void clearNodeListButEndByPkg(String pkg) {
        UcVisitChain chain = getChainByPkg(pkg);
        if (chain == null) {
            return;
        }
        while (chain.getNodeLength() > 1) {
            chain.removeNode(0);
        }
    }
}
