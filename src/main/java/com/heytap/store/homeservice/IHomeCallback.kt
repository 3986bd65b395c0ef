/*
 * Scroll listener registered through IHomeService; the empty default body makes overriding
 * optional.
 */
package com.heytap.store.homeservice

import android.app.Activity
import androidx.fragment.app.Fragment

interface IHomeCallback {
    fun onChildViewScrolled(
        activity: Activity,
        fragment: Fragment,
        subFragment: Fragment,
        scrollY: Int
    ) {
    }
}
