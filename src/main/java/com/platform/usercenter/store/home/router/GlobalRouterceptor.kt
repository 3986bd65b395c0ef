/*
 * Turns store links into account LinkInfo objects and opens them, and acts as the shared fallback
 * for several routers. handlerLinkInfoFromStore accepts either a JSON payload containing
 * "linkDetail" or a URL with the user-center uc prefix. The JSON payload is parsed into a
 * LinkDataAccount, and the URL is wrapped as a single NATIVE link detail. Both cases go through
 * openLinkInfo, which records deep-link statistics before opening. registerOldDpRouter plugs this
 * same handler into the deeplink helper and into the home and widget interceptor listeners, so a
 * true result means the link was consumed here.
 */
package com.platform.usercenter.store.home.router

import android.content.Context
import com.heytap.store.base.core.util.deeplink.DeepLinkInterpreter
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.business.component.utils.onWidgetRouterGlobalInterceptorListener
import com.heytap.store.homemodule.utils.onHoneRouterGlobalInterceptorListener
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.htrouter.facade.Postcard
import com.heytap.store.platform.htrouter.launcher.business.getOriginalUrl
import com.heytap.store.platform.tools.GsonUtils
import com.platform.usercenter.newcommon.router.LinkInfoHelp
import com.platform.usercenter.proxy.entity.LinkDataAccount

object GlobalRouterceptor {

    /**
     * Builds a LinkInfo from the account link data, reports statistics for its URL with an empty
     * argument, then opens it with the given context.
     */
    private fun openLinkInfo(context: Context, linkDataAccount: LinkDataAccount) {
        val linkinfo = LinkInfoHelp.getLinkInfoFromAccount(context, linkDataAccount)
        val deepLinkInterpreter = DeepLinkInterpreter(linkinfo.linkUrl)
        deepLinkInterpreter.deepLinkStatistics("")
        linkinfo.open(context)
    }


    /**
     * 兼容老版本 跳转至Fragment or Activity
     */
    fun handlerLinkInfoFromStore(context: Context?, link: String?): Boolean {
        if (link == null) {
            return false
        }
        if (context == null) {
            return false
        }
        try {
            // The JSON check runs first, so a uc URL whose text contains "linkDetail" is parsed as
            // JSON rather than wrapped; a null parse result returns false.
            if (link.contains("linkDetail")) {
                val linkDataAccount = GsonUtils.fromJson(link, LinkDataAccount::class.java) ?: return false
                openLinkInfo(context, linkDataAccount)
                return true
            } else if (link.startsWith("uc://platform.usercenter.com")) {
                // Wraps the raw URL in a one-element NATIVE detail list so it takes the same
                // opening path as a parsed payload.
                val linkDetail = LinkDataAccount()
                val detail = LinkDataAccount.LinkDetail()
                val linkDetails = ArrayList<LinkDataAccount.LinkDetail>(1)
                detail.linkType = "NATIVE"
                detail.linkUrl = link
                linkDetails.add(detail)
                linkDetail.linkDetail = linkDetails
                openLinkInfo(context, linkDetail)
                return true
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Each listener only forwards to handlerLinkInfoFromStore, passing the postcard's original URL
     * where a postcard is given, and returns its result.
     */
    fun registerOldDpRouter() {
        DeeplinkHelper.setOnRnGlobalInterceptorListener(object : DeeplinkHelper.RnGlobalInterceptorListener {
            override fun onInterceptor(contextParma: Context, postcard: Postcard): Boolean {
                LogUtils.i("storeRouter   走注册listener 兜底逻辑 url -> ${getOriginalUrl(postcard)}" )
                return handlerLinkInfoFromStore(contextParma, getOriginalUrl(postcard))
            }
        })

        onHoneRouterGlobalInterceptorListener = { context, link ->
            val isLinkInfo = handlerLinkInfoFromStore(context, link)
            isLinkInfo
        }

        onWidgetRouterGlobalInterceptorListener = { context, link ->
            val isLinkInfo = handlerLinkInfoFromStore(context, link)
            isLinkInfo
        }
    }
}
