package com.heytap.store.homemodule.callback

import android.app.Activity
import androidx.fragment.app.Fragment
import com.heytap.store.homeservice.IHomeCallback

/** The home callbacks the host registered (IHomeService.addHomeCallback); the home page tells them its scrolls. */
object HomeCallbackManager {

    private val callbacks = LinkedHashSet<IHomeCallback>()

    @JvmStatic
    fun addHomeCallback(callback: IHomeCallback?) {
        callback?.let { callbacks.add(it) }
    }

    @JvmStatic
    fun removeHomeCallback(callback: IHomeCallback?) {
        callbacks.remove(callback)
    }

    /** Tells every callback that [subFragment] of the home [fragment] in [activity] scrolled to [scrollY]. */
    @JvmStatic
    fun onChildViewScrolled(activity: Activity, fragment: Fragment, subFragment: Fragment, scrollY: Int) {
        callbacks.toList().forEach { it.onChildViewScrolled(activity, fragment, subFragment, scrollY) }
    }
}
