/*
 * Reports a red dot click to the trace reporter, along with whether that red dot was showing at
 * the moment of the click. The red dot's state is read from the shared RedDotManager singleton,
 * keyed by the statistic id.
 */
package com.platform.usercenter.vip.utils.satistics;

import android.text.TextUtils;

import trace.TraceReporter;

import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.reddot.RedDotManager;
import com.platform.usercenter.reddot.model.RedDotNode;
import com.platform.usercenter.reddot.model.RedDotState;
import com.platform.usercenter.vip.VipMainPageTrace;

/**
 * 描述：红点统计工具类
 */
public class RedDotStatisticUtil {

    /**
     * 红点点击的统计
     *
     * @param pageToken 页面标识
     * @param from      从哪里到来
     * @param id        统计的唯一标识
     */
    public static void redDotStatistics(String pageToken, String from, String id, String value) {
        //如果有红点的值的话，需要上报。如果没有直接返回
        if (TextUtils.isEmpty(id)) {
            // An empty or null id means there is no red dot to report, so nothing is looked up or
            // sent.
            return;
        }
        boolean isReddotShow = false;
        RedDotNode redDotNode = RedDotManager.getInstance().getRedDotNode(id);
        // Only a node in the SHOWED state counts as shown. A missing node, or one in any other
        // state, leaves the flag false.
        if (redDotNode != null && redDotNode.redDotState.ordinal() == RedDotState.SHOWED.ordinal()) {
            isReddotShow = true;
        }
        try {
            // Example: for an unknown id, the report gets an empty red dot id and a shown flag of
            // "0". For a node in the SHOWED state, it gets the node's redDotId and "1".
            TraceReporter.report(VipMainPageTrace.redPoint(redDotNode == null ? "" : redDotNode.redDotId
                    , pageToken, isReddotShow ? "1" : "0", value, from, id));
        } catch (Exception e) {
            // Any exception while building or sending the report is only logged, so a failed
            // statistic never reaches the caller.
            McLogUtil.e(e.getMessage());
        }
    }
}
