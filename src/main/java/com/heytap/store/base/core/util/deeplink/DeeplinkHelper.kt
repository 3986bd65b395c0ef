package com.heytap.store.base.core.util.deeplink

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.Postcard
import com.heytap.store.base.core.util.deeplink.interceptor.IInterceptor
import com.heytap.store.base.core.util.deeplink.navigationcallback.NavigationCallback

/** Opens store links (see DeepLinkInterpreter) from anywhere in the store. */
object DeeplinkHelper {

    /** A host hook that may take over a store link before the router sees it. */
    interface RnGlobalInterceptorListener {
        /** True when the link was handled. */
        fun onInterceptor(contextParma: Context, postcard: Postcard): Boolean
    }

    internal var rnGlobalInterceptorListener: RnGlobalInterceptorListener? = null

    @JvmStatic
    fun setOnRnGlobalInterceptorListener(listener: RnGlobalInterceptorListener?) {
        rnGlobalInterceptorListener = listener
    }

    /**
     * Opens [url]. [isFinish] closes [context] (an Activity) afterwards; [source] tells where the
     * link came from (reported with it); [bundle] goes along as extras.
     */
    @JvmStatic
    @JvmOverloads
    fun navigation(
        context: Context?,
        url: String?,
        interceptor: IInterceptor? = null,
        isFinish: Boolean = false,
        source: Int = 0,
        bundle: Bundle? = null,
        navigationCallback: NavigationCallback? = null,
        htNavigationCallback: com.alibaba.android.arouter.facade.callback.NavigationCallback? = null
    ) {
        val interpreter = DeepLinkInterpreter(url, interceptor)
        interpreter.bundle = bundle
        interpreter.routerCallback = htNavigationCallback
        interpreter.deepLinkStatistics(source.toString())
        interpreter.operate(context, navigationCallback)
        if (isFinish) (context as? Activity)?.finish()
    }
}
