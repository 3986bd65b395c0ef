/*
 * A process-wide singleton that holds the Application passed to it at startup; getInstance builds
 * the single instance lazily on its first call.
 */
package com.oppo.store.webview.manager.init

import android.app.Application

class InterceptRequestManager private constructor(){
    /**
     * Null until setApplication runs, and a later call replaces it.
     */
    private var application: Application? = null

    fun setApplication(application: Application){
        this.application = application
    }

    companion object{
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            InterceptRequestManager()
        }
        /**
         * 单例
         */
         fun getInstance(): InterceptRequestManager{
            return instanceLazy.value
        }
    }
}
