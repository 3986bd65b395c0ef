/*
 * Registered as the router's global degrade service. When a route cannot be found, onLost hands
 * the postcard's original URL to GlobalRouterceptor as a last attempt and ignores whether it was
 * handled.
 */
package com.platform.usercenter.store.home.router

import android.content.Context
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.htrouter.facade.Postcard
import com.heytap.store.platform.htrouter.facade.annotations.Route
import com.heytap.store.platform.htrouter.facade.service.DegradeService
import com.heytap.store.platform.htrouter.launcher.business.getOriginalUrl

@Route(path = "/storecomponent/StoreGlobalDegradeService")
class StoreDegradeService : DegradeService {
    override fun onLost(context: Context?, postcard: Postcard?) {
        LogUtils.i("storeRouter   走RNDegradeService url -> ${postcard?.let { getOriginalUrl(it) }}" )
        GlobalRouterceptor.handlerLinkInfoFromStore(context, postcard?.let { getOriginalUrl(it) })
    }

    override fun init(context: Context?) {
    }
}
