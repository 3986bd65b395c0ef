/*
 * Holds a process-wide synchronized map from path strings to nullable strings, with clearing,
 * copying and a key-set check.
 */
package u8

import android.util.ArrayMap
import java.util.Collections
import java.util.HashMap

object StringCache {
    private val cache: MutableMap<String, String?> =
        Collections.synchronizedMap<String, String?>(HashMap<String, String>())

    fun clear() {
        cache.clear()
    }

    fun snapshot(): Map<String, String?> {
        val snapshot = ArrayMap<String, String?>()
        // Iterating a synchronizedMap needs the map's own lock, so the copy is taken under it.
        synchronized(cache) {
            snapshot.putAll(cache)
        }
        return snapshot
    }

    fun hasSameKeys(other: List<String>): Boolean {
        val snapshot = snapshot()
        // Equal sizes plus every key found in other means the list holds exactly these keys in any
        // order.
        if (other.size != snapshot.size) {
            return false
        }
        for (key in snapshot.keys) {
            if (!other.contains(key)) {
                return false
            }
        }
        return true
    }

    fun put(path: String?, value: String?) {
        if (path == null) return
        cache[path] = value
    }
}
