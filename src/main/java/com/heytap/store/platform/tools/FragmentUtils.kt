package com.heytap.store.platform.tools

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object FragmentUtils {

    /** Adds [fragment] to the container; a null fragment adds nothing. */
    @JvmStatic
    fun add(fm: FragmentManager, fragment: Fragment?, containerId: Int) {
        fragment ?: return
        fm.beginTransaction().add(containerId, fragment, fragment.javaClass.name).commitAllowingStateLoss()
    }

    /** Replaces the container's content; with [addToBackStack] the change can be popped. */
    @JvmStatic
    @JvmOverloads
    fun replace(fm: FragmentManager, fragment: Fragment, containerId: Int, addToBackStack: Boolean = false) {
        val transaction = fm.beginTransaction().replace(containerId, fragment, fragment.javaClass.name)
        if (addToBackStack) transaction.addToBackStack(fragment.javaClass.name)
        transaction.commitAllowingStateLoss()
    }
}
