// Stand-in for the pay SDK's chain cursor (not served): it holds the chain's nodes and, each time a node hands the
// order on, runs the following node with itself as that node's successor.
package com.oplus.pay.opensdk.chain;

import android.content.Context;

import com.oplus.pay.opensdk.model.PreOrderParameters;
import com.oplus.pay.opensdk.utils.Resource;

import java.util.ArrayList;
import java.util.List;

public class NextChainNode {

    private final List<ChainNode> nodes;
    private int position;

    public NextChainNode(List<ChainNode> nodes) {
        this.nodes = new ArrayList<>(nodes);
    }

    /** Runs the next node; past the last node nothing runs. */
    public void check(Context context, PreOrderParameters preOrderParameters, Resource checkResource,
                      NextChainNode next, ChainNode.ChainCallback callback) {
        if (position < nodes.size()) {
            nodes.get(position++).check(context, preOrderParameters, checkResource, this, callback);
        }
    }
}
