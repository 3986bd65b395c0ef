/*
 * Holds one ordered visit path of page nodes together with the package it came from. Reads and
 * writes of the node list go through a read-write lock, and that lock is exposed so outside code
 * can guard the live list that getNodeList returns. Clearing the chain empties the list, the
 * recorded activity hashes and the pending event id, and gives the chain a new random id.
 */
package com.platform.usercenter.tech.support.visit.entity;

import com.google.gson.Gson;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.tech.support.visit.util.UcVisitGsonUtil;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

@Keep
public class UcVisitChain {
    /**
     * Nodes keep insertion order, and Gson writes out this list. By default Gson skips the
     * transient fields below.
     */
    private List<UcVisitNode> nodeList = new LinkedList<>();
    public transient Set<Integer> activityHashCodeSet = new LinkedHashSet<>();
    private transient ReadWriteLock nodeLock = new ReentrantReadWriteLock();
    public int chainId;
    public String reqPkg;
    /**
     * 主要用于resume chain时，上一个页面event_id
     */
    public String nextFromEventId;

    public void addNode(UcVisitNode node) {
        if (node == null) {
            return;
        }
        nodeLock.writeLock().lock();
        if (nodeList == null) {
            nodeList = new LinkedList<>();
        }
        // Stamps the time the node is added, overwriting any earlier value, so create_time marks
        // when the node joined this chain.
        node.create_time = System.currentTimeMillis();

        nodeList.add(node);
        nodeLock.writeLock().unlock();
    }

    public void clearNodeList() {
        // An empty chain returns here, so its id, its event id and its activity hashes stay as
        // they were.
        if (isNodeEmpty()) {
            return;
        }
        nextFromEventId = "";
        activityHashCodeSet.clear();
        nodeLock.writeLock().lock();
        // The chain gets a fresh id after each clear, so code that compares against the old id
        // will see a different value.
        chainId = UUID.randomUUID().hashCode();
        nodeList.clear();
        nodeLock.writeLock().unlock();
    }

    public UcVisitNode getEndNode()
    {
        if (isNodeEmpty()) {
            return null;
        }
        nodeLock.readLock().lock();
        int nodeLength = getNodeLength();
        UcVisitNode node = null;
        // The length is read again under the lock because the list may have shrunk between the
        // unlocked empty check and taking the lock.
        if (nodeLength - 1 >= 0) {
            node = nodeList.get(nodeLength - 1);
        }
        nodeLock.readLock().unlock();
        return node;
    }

    public UcVisitNode getEndSecondNode() {
        // Returns null when there are fewer than two nodes. With three nodes it returns index 1.
        if (isNodeEmpty() || nodeList.size() < 2) {
            return null;
        }
        nodeLock.readLock().lock();
        UcVisitNode node = null;
        if (nodeList.size() >= 2) {
            node = nodeList.get(nodeList.size() - 2);
        }
        nodeLock.readLock().unlock();

        return node;
    }

    public int getNodeLength() {
        if (nodeList == null || nodeList.isEmpty()) {
            return 0;
        }
        return nodeList.size();
    }

    @Deprecated
    public String getStatisticNodeListString() {
        return getStatisticNodeListString(false);
    }

    public void removeNode(int index) {
        nodeLock.writeLock().lock();
        // An index at or past the end is ignored, and nothing is removed.
        if (nodeList.size() > index) {
            nodeList.remove(index);
        }
        nodeLock.writeLock().unlock();
    }

    public String getStatisticNodeListString(boolean isStatistic) {
        nodeLock.readLock().lock();
        Gson gson = isStatistic ? UcVisitGsonUtil.createStatisticGson() : UcVisitGsonUtil.createNormalGson();
        String nodeListData = "";
        try {
            nodeListData = gson.toJson(getNodeList());
        } catch (Exception e) {
            McLogUtil.e(e.getMessage());
        }
        nodeLock.readLock().unlock();

        return nodeListData;
    }


    public int getChainId() {
        return chainId;
    }

    public List<UcVisitNode> getNodeList() {
        return nodeList;
    }

    public ReadWriteLock getNodeLock() {
        return nodeLock;
    }

    public boolean isNodeEmpty() {
        return getNodeLength() == 0;
    }

    public void setChainId(int chainId) {
        this.chainId = chainId;
    }
}
