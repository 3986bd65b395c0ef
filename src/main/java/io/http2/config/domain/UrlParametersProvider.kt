/*
 * Private function object that returns a new, empty insertion-ordered map of string keys to nested
 * maps.
 */
package io.http2.config.domain

private object UrlParametersProvider : () -> LinkedHashMap<String, LinkedHashMap<String, Any>> {
    override fun invoke(): LinkedHashMap<String, LinkedHashMap<String, Any>> {
        return linkedMapOf()
    }
}
