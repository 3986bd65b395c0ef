package com.platform.usercenter.tracker.network

/**
 * Gives the request context (user trace id) that the network tracer reports with each call.
 */
fun interface IReportContextProvider {
    fun provide(): RequestContextBean?
}
