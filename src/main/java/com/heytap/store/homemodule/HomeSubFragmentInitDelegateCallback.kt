/*
 * Turns a HomeSubFragment into a Boolean callback that starts its pull-refresh data handling only
 * when passed false.
 */
package com.heytap.store.homemodule

internal class HomeSubFragmentInitDelegateCallback(private val homeSubFragment: HomeSubFragment) :
    (Boolean) -> Unit {
    /**
     * 参数为 false 时触发下拉刷新数据
     */
    override fun invoke(b: Boolean) {
        if (!b) {
            homeSubFragment.handlePullRefreshData()
        }
    }

}
