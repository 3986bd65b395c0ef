/*
 * A no-argument callback that hides the given HomeSubFragment's loading view.
 */
package com.heytap.store.homemodule

internal class HomeSubFragmentObserveDataCallback(private val homeSubFragment: HomeSubFragment) : () -> Unit {
    override fun invoke() {
        homeSubFragment.hideLoadingView()
    }

}
