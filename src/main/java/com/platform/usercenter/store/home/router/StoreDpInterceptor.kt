/*
 * Router interceptor at priority 0 that tries every navigation as a store LinkInfo first. Its init
 * registers the old deep-link listeners through GlobalRouterceptor. process interrupts the chain
 * when the link was opened here, and otherwise passes the postcard on unchanged.
 */
package com.platform.usercenter.store.home.router

import android.content.Context
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.htrouter.facade.Postcard
import com.heytap.store.platform.htrouter.facade.annotations.Interceptor
import com.heytap.store.platform.htrouter.facade.callback.InterceptorCallback
import com.heytap.store.platform.htrouter.facade.template.IInterceptor
import com.heytap.store.platform.htrouter.launcher.business.getOriginalUrl

@Interceptor(priority = 0)
class StoreDpInterceptor : IInterceptor {
    override fun init(context: Context?) {
        LogUtils.i("storeRouter   RNDpInterceptor init...")
        GlobalRouterceptor.registerOldDpRouter()
    }

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        LogUtils.i("storeRouter   走兜底逻辑 url -> ${postcard?.let { getOriginalUrl(it) }}" )
        // A null postcard yields a null URL and context, which the handler treats as not handled.
        if (GlobalRouterceptor.handlerLinkInfoFromStore(postcard?.context, postcard?.let { getOriginalUrl(it) })) {
            LogUtils.i("storeRouter   走linkinfo  url -> ${postcard?.let { getOriginalUrl(it) }}" )
            //拦截不往下走
            callback?.onInterrupt(Exception(""))
        } else {
            LogUtils.i("storeRouter   走兜底逻辑 url -> ${postcard?.let { getOriginalUrl(it) }}" )
            //继续往下走
            postcard?.let { callback?.onContinue(it) }
        }

    }
}
