/*
 * Measures how long native pages stay resumed. Resume stores the node and a nanosecond start time,
 * keyed by the node's hashCode field. Pause adds the elapsed milliseconds to the node's stayTime
 * and then drops both entries.
 */
package com.platform.usercenter.tech.support.visit.lifecycle;

import com.platform.usercenter.tech.support.visit.entity.UcVisitNode;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 停留时间控制器
 */
@Deprecated
public class UcVisitStayTimeController {
    private Map<Integer, UcVisitNode> nodeMap = new HashMap<>();
    private Map<Integer, Long> resumeTimeMap = new HashMap<>();

    public void onPausePage(int nodeHashCode) {
        Long startResumeNano = resumeTimeMap.get(nodeHashCode);
        if (startResumeNano == null) {
            // A pause with no matching resume, which includes any non-native page, changes
            // nothing.
            return;
        }

        Long endResumeNano = System.nanoTime();
        Long stayNanoTime = endResumeNano - startResumeNano;
        // Integer division truncates, so 1,999,999 ns counts as 1 ms.
        long stayMillis = stayNanoTime / 1000000;

        UcVisitNode node = nodeMap.get(nodeHashCode);

        if (node != null) {
            node.stayTime += Integer.parseInt(String.valueOf(stayMillis));
        }

        nodeMap.remove(nodeHashCode);
        resumeTimeMap.remove(nodeHashCode);
    }

    public void onResumePage(UcVisitNode node) {
        if (node.isNativePage()) {
            nodeMap.put(node.hashCode, node);
            resumeTimeMap.put(node.hashCode, System.nanoTime());
        }
    }
}
