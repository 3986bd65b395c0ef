/*
 * Forwards page and SSL errors to every registered handler in insertion order, so each handler
 * sees every error.
 */
package com.heytap.webpro

import android.net.http.SslError
import com.heytap.webpro.config.IErrorHandler
import com.heytap.webpro.jsapi.IJsApiFragment

class ErrorHandlerGroup : IErrorHandler {

    private val errorHandlers : MutableList<IErrorHandler> = mutableListOf()

    /**
     * Duplicates are allowed and are called once per registration.
     */
    fun add(handler:IErrorHandler) : Boolean {
        return errorHandlers.add(handler)
    }

    override fun onReceivedError(fragment: IJsApiFragment, errorCode: Int, description: String) {
        // A handler that throws ends the loop, so handlers after it miss that error.
        errorHandlers.forEach {
            it.onReceivedError(fragment, errorCode, description)
        }
    }

    override fun onReceivedSslError(fragment: IJsApiFragment, error: SslError) {
        errorHandlers.forEach {
            it.onReceivedSslError(fragment, error)
        }
    }

}
