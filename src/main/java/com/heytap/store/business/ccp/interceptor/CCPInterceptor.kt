/*
 * Router interceptor that opens a customer chat, instead of navigating, when the message service
 * claims the request's original URL. process resolves the postcard's original URL and asks the
 * service whether it handles it. If so, it opens the chat and interrupts routing. If no URL or
 * service is found, the postcard continues. A null postcard interrupts with an error.
 */
package com.heytap.store.business.ccp.interceptor

import android.content.Context
import com.heytap.store.message.service.IMessageService
import com.heytap.store.platform.htrouter.facade.Postcard
import com.heytap.store.platform.htrouter.facade.annotations.Interceptor
import com.heytap.store.platform.htrouter.facade.callback.InterceptorCallback
import com.heytap.store.platform.htrouter.facade.template.IInterceptor
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.htrouter.launcher.business.getOriginalUrl

@Interceptor(name = "WxMiniProgramInterceptor", priority = 4)
class CCPInterceptor : IInterceptor {
    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        postcard?.apply {
            // apply returns the non-null URL string, so the elvis below runs only when no original
            // URL could be resolved. Routing then continues unchanged.
            getOriginalUrl(this)?.apply {
                val service = HTAliasRouter.getInstance().getService(IMessageService::class.java)
                // When the message service accepts this URL, chat opens and routing is interrupted
                // here; otherwise it continues.
                if (service != null && service.onlineCustomerInterceptor(this)) {
                    service.openCCPChat(postcard.context, this)
                    callback?.onInterrupt(IllegalStateException("Opened as chat"))
                } else {
                    callback?.onContinue(postcard)
                }
            } ?: callback?.onContinue(postcard)
        } ?: callback?.onInterrupt(IllegalArgumentException("Postcard is null"))
    }

    /**
     * Nothing is prepared here; the service is looked up on every process call.
     */
    override fun init(context: Context?) {

    }

}
