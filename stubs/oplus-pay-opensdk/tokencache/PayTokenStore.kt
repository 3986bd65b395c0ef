// Stand-in for the pay SDK's token cache (not served): the orders started in this process, by cache key, with their
// expand info, held in memory.
package tokencache

import java.util.concurrent.ConcurrentHashMap

object PayTokenStore {

    private val tokens = ConcurrentHashMap<String, String>()
    private val expands = ConcurrentHashMap<String, Map<String, String>>()

    /** The partner order and the token that name an order, joined by "_"; either may be missing. */
    fun getCacheKey(partnerOrder: String?, prePayToken: String?): String =
        listOf(partnerOrder, prePayToken).filter { !it.isNullOrEmpty() }.joinToString("_")

    fun saveToken(isPreOrder: Boolean, partnerOrder: String?, prePayToken: String?, expandJson: String?) {
        tokens[getCacheKey(partnerOrder, prePayToken)] = prePayToken ?: ""
    }

    fun saveExpand(key: String, expand: Map<String, String>) {
        expands[key] = expand
    }
}
