// Stand-in for the pay SDK's chain node type (the pay SDK is not served by any registry): one check of the pay
// chain, which passes the order on to the next node or ends the chain through the callback.
package com.oplus.pay.opensdk.chain;

import android.content.Context;

import com.oplus.pay.opensdk.model.PreOrderParameters;
import com.oplus.pay.opensdk.utils.Resource;

public interface ChainNode {

    void check(Context context, PreOrderParameters preOrderParameters, Resource checkResource,
               NextChainNode next, ChainCallback callback);

    interface ChainCallback {
        /** The chain has ended; the resource carries the status the nodes set. */
        void onSuccess(Resource resource);
    }
}
