/*
 * Router provider interface declaring selfRecovery, which takes context, region, app key and a
 * no-argument callback.
 */
package com.heytap.store.base.core.sdk

import android.content.Context

import com.heytap.store.platform.htrouter.facade.template.IProvider

interface IOStoreSdkInitService : IProvider {

    fun selfRecovery(context: Context, region: String, appKey: String, callback: () -> Unit)
}
