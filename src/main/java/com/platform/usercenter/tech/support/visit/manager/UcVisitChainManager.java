package com.platform.usercenter.tech.support.visit.manager;

import android.text.TextUtils;

import com.platform.usercenter.tech.support.visit.entity.UcVisitChain;
import com.platform.usercenter.tech.support.visit.entity.UcVisitNode;

import java.util.List;

/**
 * The chains of one session, each a list of visited pages under the package that opened it.
 */
public class UcVisitChainManager {
    private final List<UcVisitChain> chainList;

    public UcVisitChainManager(List<UcVisitChain> chainList) {
        this.chainList = chainList;
    }

    public synchronized boolean existChain() {
        return !chainList.isEmpty();
    }

    public synchronized UcVisitChain getChainByPkg(String pkg) {
        for (UcVisitChain chain : chainList) {
            if (TextUtils.equals(chain.reqPkg, pkg)) {
                return chain;
            }
        }
        return null;
    }

    public synchronized UcVisitChain getChainById(int chainId) {
        for (UcVisitChain chain : chainList) {
            if (chain.chainId == chainId) {
                return chain;
            }
        }
        return null;
    }

    /** A chain whose id is already there is not added twice. */
    public synchronized void addChain(UcVisitChain chain) {
        if (chain == null || getChainById(chain.chainId) != null) {
            return;
        }
        chainList.add(chain);
    }

    /** Takes the chain's package and next event id where the given chain has them. */
    public synchronized void updateChain(UcVisitChain chain) {
        if (chain == null) {
            return;
        }
        UcVisitChain old = getChainById(chain.chainId);
        if (old == null) {
            return;
        }
        if (!TextUtils.isEmpty(chain.reqPkg)) {
            old.reqPkg = chain.reqPkg;
        }
        if (!TextUtils.isEmpty(chain.nextFromEventId)) {
            old.nextFromEventId = chain.nextFromEventId;
        }
    }

    public synchronized void addActivityHash(int chainId, int activityHashCode) {
        UcVisitChain chain = getChainById(chainId);
        if (chain != null) {
            chain.activityHashCodeSet.add(activityHashCode);
        }
    }

    /**
     * Appends the page to the chain. The same page instance resumed again is not added twice. The
     * chain's pending event id becomes the node's source event and is then used up.
     */
    public synchronized boolean addNode(int chainId, UcVisitNode node) {
        UcVisitChain chain = getChainById(chainId);
        if (chain == null || node == null) {
            return false;
        }
        UcVisitNode end = chain.getEndNode();
        if (node.hashCode != 0 && UcVisitNode.isSameHashCode(end, node)) {
            return false;
        }
        if (TextUtils.isEmpty(node.fromEventId) && !TextUtils.isEmpty(chain.nextFromEventId)) {
            node.fromEventId = chain.nextFromEventId;
            chain.nextFromEventId = "";
        }
        chain.addNode(node);
        return true;
    }

    /** Updates the node of the same node id; false when the chain has none. */
    public synchronized boolean updateNode(int chainId, UcVisitNode node) {
        UcVisitChain chain = getChainById(chainId);
        if (chain == null || node == null) {
            return false;
        }
        for (UcVisitNode old : chain.getNodeList()) {
            if (old.node_id == node.node_id) {
                if (!TextUtils.isEmpty(node.sid)) {
                    old.sid = node.sid;
                }
                if (!TextUtils.isEmpty(node.pid)) {
                    old.pid = node.pid;
                }
                if (!TextUtils.isEmpty(node.fromEventId)) {
                    old.fromEventId = node.fromEventId;
                }
                old.stayTime += node.stayTime;
                return true;
            }
        }
        return false;
    }

    public synchronized void clearNodeListByPkg(String pkg) {
        UcVisitChain chain = getChainByPkg(pkg);
        if (chain != null) {
            chain.clearNodeList();
        }
    }

    /** Drops every node of the package's chain but the last one. */
    public synchronized void clearNodeListButEndByPkg(String pkg) {
        UcVisitChain chain = getChainByPkg(pkg);
        if (chain == null) {
            return;
        }
        while (chain.getNodeLength() > 1) {
            chain.removeNode(0);
        }
    }

    public synchronized int getChainIdByActivityHashCode(int activityHashCode) {
        for (UcVisitChain chain : chainList) {
            if (chain.activityHashCodeSet.contains(activityHashCode)) {
                return chain.chainId;
            }
        }
        return -1;
    }
}
