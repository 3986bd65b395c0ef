/*
 * Combines router interceptors so that a route counts as intercepted once any one of them claims
 * it.
 */
package com.heytap.webpro

import android.content.Context
import com.heytap.webpro.config.IRouterInterceptor
import com.heytap.webpro.core.RouterData

class RouterInterceptorGroup:IRouterInterceptor {

    private val routerInterceptors:MutableList<IRouterInterceptor> = mutableListOf()

    fun  add(routerInterceptor:IRouterInterceptor){
        routerInterceptors.apply {
            // Inserting at index 0 makes the newest run first: after adding A then B, B is asked
            // before A.
            add(0,routerInterceptor)
        }
    }

    override fun intercept(context: Context, router: RouterData): Boolean {
        // any stops at the first true, so later interceptors are never called; an empty list
        // yields false.
        val isIntercept = routerInterceptors.any { interceptor ->
            interceptor.intercept(context,router)
        }
        if (isIntercept) return true
        return false
    }


}
