/*
 * Private function object that returns a new, empty insertion-ordered string-to-string map.
 */
package io.http2.config.domain

private object UrlsProvider : () -> LinkedHashMap<String, String> {
    override fun invoke(): LinkedHashMap<String, String> = linkedMapOf()
}
