/*
 * Creates one HomeWebFragment2 in a given container and shows or hides it, passing scroll events
 * out through onScrollListener. scrollToTop, refresh, showFragment and hideFragment do nothing
 * until createH5Fragment has run.
 */
package com.heytap.store.homemodule.delegate

import android.os.Bundle
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import com.heytap.store.homemodule.HomeWebFragment
import com.heytap.store.homemodule.HomeWebFragment2
import com.heytap.store.platform.tools.FragmentUtils

class WebDelegate(delegateEnv: DelegateEnv) : IHomeSubFragmentDelegate(delegateEnv) {
    var fragmentView: ViewGroup? = null
    var onScrollListener: ((scrollY: Int, canScroll: Boolean) -> Unit)? = null
    var webFragment: HomeWebFragment? = null
    var webFragment2: HomeWebFragment2? = null

    override fun initArgs(args: Bundle) {}
    override fun onViewCreated() {}
    override fun onDestroy() {}

    fun scrollToTop(){
        webFragment2?.scrollToTop()
    }

    fun refresh() {
        webFragment2?.reloadWeb()
    }

    fun createH5Fragment(fm: FragmentManager, bundle: Bundle?, @IdRes id: Int) {
        webFragment2 = HomeWebFragment2()
        webFragment2?.arguments = bundle
        // The listener is copied at creation, so onScrollListener must be set before this call;
        // after adding, 0 with canScroll false is reported.
        webFragment2?.onScrollListener = onScrollListener
        FragmentUtils.add(fm, webFragment2, id)
        onScrollListener?.invoke(0, false)
    }

    fun showFragment(fm: FragmentManager) {
        webFragment2?.let {
            fm.beginTransaction().show(it).commit()
        }
    }

    fun hideFragment(fm: FragmentManager) {
        webFragment2?.let {
                // Unlike show, which uses commit and throws after state is saved, hide still runs
                // when called after onSaveInstanceState.
                fm.beginTransaction().hide(it).commitAllowingStateLoss()
        }
    }
}
