/*
 * isScrollInSameFragments compares by identity (===), so a record only matches when both fragments
 * are the very same instances, nulls included; update replaces the pair and lastScrollY together.
 */
package com.heytap.store.splash.helper

import androidx.fragment.app.Fragment

/** The last scroll ActionBarHelper saw: between which pages, and where. */
internal class ChildScrollRecord {
    private var fromFragment: Fragment? = null
    private var toFragment: Fragment? = null
    var lastScrollY = 0
        private set

    fun isScrollInSameFragments(from: Fragment?, to: Fragment?): Boolean =
        from === fromFragment && to === toFragment

    fun update(from: Fragment?, to: Fragment?, scrollY: Int) {
        fromFragment = from
        toFragment = to
        lastScrollY = scrollY
    }
}
