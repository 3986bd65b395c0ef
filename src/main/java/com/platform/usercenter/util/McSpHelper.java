/*
 * Hands out the IStore that StoreFactory.getCacheProxy gives for one fixed store name, so every
 * caller of getStore reads and writes the same named store.
 */
package com.platform.usercenter.util;

import android.content.Context;

import com.platform.store.usercenter.core.IStore;
import com.platform.store.usercenter.core.StoreFactory;

/**
 * The member app's own key-value store.
 */
public class McSpHelper {

    private static final String SP_NAME = "usercenter_member_sp";

    private McSpHelper() {
    }

    public static IStore getStore(Context context) {
        return StoreFactory.getCacheProxy(context, SP_NAME);
    }
}
