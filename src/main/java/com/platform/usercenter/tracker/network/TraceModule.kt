/*
 * Bundles three immutable strings into one value, compared field by field through the data class's
 * generated equals.
 */
package com.platform.usercenter.tracker.network

data class TraceModule(
    val biz: String,
    val feature: String,
    val clazz: String
)
