package com.heytap.store.homemodule.utils

import android.app.Activity
import com.heytap.store.homeservice.IMainBottomTabLocationGetter

/**
 * Holds the registered getter used to check whether the left navigation tab is shown.
 */
object OStoreMainNavHelper {
    /**
     * Null until registered; while it is null, the left tab counts as hidden.
     */
    private var mMainTabGetter : IMainBottomTabLocationGetter? = null
    fun isShowLeftNavigationTab(activity: Activity?): Boolean{
        return if (activity == null)
            false
        else
            mMainTabGetter?.isLeftNavigationShow(activity) == true
    }

    /**
     * Replaces any earlier getter. Passing null unregisters it.
     */
    fun registerGetTabLocationCallBack(mMainTabGetter : IMainBottomTabLocationGetter?){
        this.mMainTabGetter = mMainTabGetter
    }
}
