/*
 * Private function object that returns a new, empty insertion-ordered map of nested maps.
 */
package io.http2.config.domain

private object UrlHeadersProvider : () -> LinkedHashMap<String, LinkedHashMap<String, Any?>> {
    override fun invoke(): LinkedHashMap<String, LinkedHashMap<String, Any?>> = linkedMapOf()
}
