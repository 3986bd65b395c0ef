/*
 * Both methods pass the tag and message straight to android.util.Log.
 */
package util

import android.util.Log

/** The SFX player's log. */
object Logger {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }
}
