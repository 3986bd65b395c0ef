/*
 * Mirrors a TabLayout's tabs into a COUI navigation rail on pad devices, keeping selection in step
 * and showing red-dot badges. initTabByData rebuilds the rail menu from a TabVo list, using each
 * list index as the item id so a rail pick maps to the tab at that position. Icons load off the
 * main thread and are applied back on it. Red-dot observers follow the host fragment's lifecycle
 * and are tracked so each rebuild first detaches the old set.
 */
package com.platform.usercenter.vip.ui.main

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.WorkerThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.garberex.appcompat.navigationrail.COUINavigationRailView
import com.google.android.material.tabs.TabLayout
import com.platform.usercenter.mcbasic.mvvm.AppExecutors
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.datastructure.StringUtil
import com.platform.usercenter.mctools.device.McDeviceTypeFactory
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.mctools.ui.McDisplayUtil
import com.platform.usercenter.reddot.RedDotManager
import com.platform.usercenter.vip.data.vo.TabVo
import java.util.concurrent.ExecutionException

/**
 * desc   : 侧边 UI
 */
class PadNavRailHelper(
    val mFragment: Fragment, val mContext: Context,
    val mNavView: COUINavigationRailView, val mTabLayout: TabLayout
) {

    private var mTabVoList: List<TabVo?>? = null

    /**
     * Each entry detaches one red-dot observer; all are run and cleared before re-registering so
     * repeated rebuilds do not stack observers.
     */
    private val mRedDotObserverRemovers = mutableListOf<() -> Unit>()

    fun initTabByData(tabVoList: List<TabVo?>) {
        if (!McDeviceTypeFactory.isPad(mContext)) {
            return
        }
        mTabVoList = tabVoList
        addNavListener()

        // Old items and their views are dropped so a second call replaces the menu rather than
        // appending.
        if (mNavView.menu.size() != 0) {
            mNavView.getCOUINavigationMenuView().removeAllViews()
            mNavView.menu.clear()
        }

        tabVoList.forEachIndexed { index, tabVo ->
            if (tabVo == null) {
                McLogUtil.e(TAG, "tabVo is null")
                // A null entry is skipped; later tabs are still added and red dots are still set.
                return@forEachIndexed
            }
            // The item id is the list index, e.g. the third TabVo gets id 2, which the selection
            // listener passes to getTabAt.
            val add = mNavView.menu.add(Menu.NONE, index, Menu.NONE, tabVo.tabName)
            setNavItemIcon(add, tabVo)
        }
        setNavRedDot()
    }

    private fun addNavListener() {
        // Picking a rail item selects the tab at the position equal to its id; reselecting the
        // current item does nothing.
        mNavView.setOnItemSelectedListener { item ->
            if (mNavView.selectedItemId != item.itemId) {
                val tabAt = mTabLayout.getTabAt(item.itemId)
                mTabLayout.selectTab(tabAt)
            }
            true
        }
    }

    fun setSelect(index: Int) {
        if (!McDeviceTypeFactory.isPad(mContext)) {
            return
        }
        // Only the upper bound is checked: with three items, index 3 is logged and ignored.
        if (index >= mNavView.menu.size()) {
            McLogUtil.w(TAG, "index > mNavView.menu.size()")
            return
        }
        mNavView.selectedItemId = mNavView.menu.getItem(index).itemId
    }

    @SuppressLint("RestrictedApi")
    @WorkerThread
    private fun setNavItemIcon(menuItem: MenuItem, tabVo: TabVo) {
        // With no unselected image path, the bundled drawable is shown at once if non-zero; the
        // background load below still runs.
        if (StringUtil.isEmpty(tabVo.getImgUnSelectedFilePath())) {
            val drawableId = tabVo.drawableId
            if (drawableId != 0) {
                menuItem.setIcon(drawableId)
            }
        }
        // 异步
        AppExecutors.getInstance().diskIO().execute(Runnable {
            try {
                setNavItemInner(tabVo, menuItem)
            } catch (e: Exception) {
                McLogUtil.e(TAG, e)
                AppExecutors.getInstance().mainThread().execute(Runnable {
                    val drawableId = tabVo.drawableId
                    if (drawableId != 0) {
                        menuItem.setIcon(drawableId)
                    } else {
                        menuItem.setIcon(null)
                    }
                })
            }
        })
    }

    @Throws(ExecutionException::class, InterruptedException::class)
    private fun setNavItemInner(entity: TabVo, menuItem: MenuItem) {
        // When getDarkLightStatus returns true the non-night paths load, otherwise the night ones;
        // each submit().get() blocks until the image arrives and throws on failure, aborting the
        // whole icon.
        val darkLightStatus = McDisplayUtil.getDarkLightStatus(McBaseApp.getContext())
        val unSelectedDrawable = if (darkLightStatus) {
            Glide.with(mContext).asDrawable()
                .load(entity.getImgUnSelectedFilePath())
                .submit().get()
        } else {
            Glide.with(mContext).asDrawable()
                .load(entity.getImgUnSelectedNightFilePath())
                .submit().get()
        }
        val selectedDrawable = if (darkLightStatus) {
            Glide.with(mContext).asDrawable()
                .load(entity.getImgSelectedFilePath())
                .submit().get()
        } else {
            Glide.with(mContext).asDrawable()
                .load(entity.getImgSelectedNightFilePath())
                .submit().get()
        }
        val varDrawable = StateListDrawable()
        // Selected is added before the empty state set because StateListDrawable uses the first
        // match; the empty set matches any state and acts as the default.
        varDrawable.addState(
            intArrayOf(android.R.attr.state_selected),
            selectedDrawable
        )
        varDrawable.addState(intArrayOf(), unSelectedDrawable)
        AppExecutors.getInstance().mainThread().execute(Runnable {
            menuItem.setIcon(varDrawable)
        })
    }

    private fun setNavRedDot() {
        mRedDotObserverRemovers.forEach { it() }
        mRedDotObserverRemovers.clear()
        mTabVoList?.forEachIndexed { index, tabVo ->
            if (tabVo == null || tabVo.redDotId.isNullOrEmpty()) {
                McLogUtil.e(TAG, "setRedDot tabVo == null || tabVo.redDotId.isNullOrEmpty()")
                return@forEachIndexed
            }
            val redDotLiveData = RedDotManager.getInstance().register(tabVo.redDotId)
            // The emitted value is ignored and the node is read again. No info clears the badge;
            // displayStyle 3 shows the number, e.g. count 5 gives setTipsView(index, 5, 2), and
            // any other style shows a plain dot.
            val redDotObserver = Observer<Any?> {
                //红点数据更新
                val redDotNode = RedDotManager.getInstance().getRedDotNode(tabVo.redDotId)
                val redDotInfo = redDotNode?.redDotInfo
                if (redDotInfo == null) {
                    mNavView.setTipsView(index, 0, RED_DOT_NO_POINT_MODE)
                } else {
                    val pointMode = when (redDotInfo.displayStyle) {
                        // 数字样式
                        3 -> RED_DOT_POINT_NUM_MODE
                        // 点样式
                        else -> RED_DOT_POINT_ONLY_MODE
                    }
                    mNavView.setTipsView(index, redDotInfo.count, pointMode)
                }
            }
            // Bound to the fragment lifecycle, so LiveData also drops the observer when the
            // fragment is destroyed.
            redDotLiveData.observe(mFragment, redDotObserver)
            mRedDotObserverRemovers.add { redDotLiveData.removeObserver(redDotObserver) }
        }
    }

    companion object {
        private const val TAG = "PadNavRailHelper"

        //    红点--无点，有点，有数字
        private const val RED_DOT_NO_POINT_MODE = 0
        private const val RED_DOT_POINT_ONLY_MODE = 1
        private const val RED_DOT_POINT_NUM_MODE = 2
    }
}
