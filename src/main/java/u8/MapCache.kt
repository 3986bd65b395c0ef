/*
 * Holds a process-wide synchronized map from path strings to Map values, which putMap stores and
 * getMap reads back.
 */
package u8

import android.util.ArrayMap
import java.util.Collections

object MapCache {
    private val cache: MutableMap<String, Any?> =
        Collections.synchronizedMap<String, Any?>(ArrayMap<String, Any>())

    fun getMap(path: String?): Map<*, *>? {
        // A path stored with a null map and a path never stored both yield null.
        return if (cache.containsKey(path)) {
            cache[path] as Map<*, *>?
        } else {
            null
        }
    }

    fun putMap(path: String?, map: Map<*, *>?) {
        if (path != null) {
            cache[path] = map
        }
    }
}
