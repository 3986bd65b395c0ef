/*
 * Stand-in for the async layout inflater library (tech.okcredit.layout_inflator), which no registry
 * here serves: inflates a layout off the main thread and hands the view to the callback on the main
 * thread. A layout that can't be inflated off the main thread (a view that needs a Looper) is
 * inflated on the main thread instead.
 */
package tech.okcredit.layout_inflator

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.concurrent.Executors

class OkLayoutInflater(context: Context) {

    private val inflater = LayoutInflater.from(context)
    private val mainHandler = Handler(Looper.getMainLooper())

    fun inflate(layoutId: Int, parent: ViewGroup?, callback: (View) -> Unit) {
        executor.execute {
            val view = try {
                inflater.inflate(layoutId, parent, false)
            } catch (e: RuntimeException) {
                null
            }
            mainHandler.post { callback(view ?: inflater.inflate(layoutId, parent, false)) }
        }
    }

    private companion object {
        val executor = Executors.newSingleThreadExecutor()
    }
}
