package com.heytap.network.http

/**
 * The body format of an API method's response: "json" or "pb" (protobuf). JsonOrPbConvertFactory
 * reads it to pick the converter; a method without it is read as JSON.
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ResponseFormat(val value: String = JSON) {
    companion object {
        const val JSON = "json"
        const val PB = "pb"
    }
}
