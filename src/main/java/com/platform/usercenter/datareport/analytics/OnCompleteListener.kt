/*
 * Receives the outcome of the asynchronous app instance id lookup in FireBaseStatistics.
 */
package com.platform.usercenter.datareport.analytics

interface OnCompleteListener{
    fun isSuccessful(result: String)
    fun isComplete()
    fun isCanceled()
}
