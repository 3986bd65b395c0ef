package com.platform.usercenter.tracker.network

/**
 * Gives the request context (user trace id) that the network tracer sends with each call.
 */
fun interface IReportContextProvider {
    fun getReportContext(): RequestContextBean
}
