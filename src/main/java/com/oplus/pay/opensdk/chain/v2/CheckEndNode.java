/*
 * Ends the check chain. It logs a marker and passes the incoming resource straight to the
 * callback's success method. It never calls the next node, so nothing placed after it in a chain
 * runs.
 */
package com.oplus.pay.opensdk.chain.v2;

import android.content.Context;

import com.oplus.pay.opensdk.chain.ChainNode;
import com.oplus.pay.opensdk.chain.NextChainNode;
import com.oplus.pay.opensdk.model.PreOrderParameters;
import com.oplus.pay.opensdk.statistic.helper.StatisticLogger;
import com.oplus.pay.opensdk.utils.Resource;

public class CheckEndNode implements ChainNode {

    @Override
    public void check(Context context, PreOrderParameters preOrderParameters,
                      Resource checkResource,
                      NextChainNode next, final ChainCallback callback) {
        StatisticLogger.log("CheckEnd");
        callback.onSuccess(checkResource);
    }
}
