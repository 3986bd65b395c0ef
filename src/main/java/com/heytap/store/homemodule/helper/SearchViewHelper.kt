/*
 * Connects the search bar in the home root layout to the search screens and passes lifecycle and
 * content calls on to it. The click listener is installed once, at construction. With a null
 * binding no listener is installed, every method does nothing, and noHotWords returns false. The
 * context is cast to Activity each time a search screen is launched, so it must be an Activity.
 */
package com.heytap.store.homemodule.helper

import android.app.Activity
import android.content.Context
import androidx.annotation.DrawableRes
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.util.app.StoreActivityStartHelper
import com.heytap.store.base.widget.search.SearchLayout
import com.heytap.store.base.widget.search.data.IconDetailsForms
import com.heytap.store.home.databinding.PfHomeRootFragmentLayoutBinding

internal class SearchViewHelper(private val context: Context, private val dataBinding: PfHomeRootFragmentLayoutBinding?) {
    /**
     * Supplies the current tab name for the search-entrance statistic. Its result must be a
     * String, and when it is unset that statistic is not sent.
     */
    var tabNameCallback : (() -> Any?)? = null

    init {
        dataBinding?.searchLayout?.setQuickSearchVisible(true)
        dataBinding?.searchLayout?.setOnSearchClickListener(object : SearchLayout.OnSearchClickListener {
            override fun onQuickClick() {
                // The !! holds because this listener is only registered when dataBinding is
                // non-null.
                val hotWordString = dataBinding!!.searchLayout.getHotWordString()
                // A non-empty hot word opens quick search with the word as both query values. An
                // empty one falls back to the plain search screen and records a click statistic.
                if (hotWordString.isEmpty().not()) {
                    StoreActivityStartHelper.startActivityWithQuickSearch(context as Activity, 0, hotWordString, hotWordString, null, null, false)
                } else {
                    StoreActivityStartHelper.startSearchActivity(context as Activity, 0, hotWordString, "")
                    StatisticsUtil.clickMessageOrSearch(12, 0)
                }
            }

            override fun onContainerClick() {

            }

            override fun onHotWordClick() {
                val hotWordString = dataBinding!!.searchLayout.getHotWordString()
                StoreActivityStartHelper.startSearchActivity(context as Activity, 0, hotWordString, "")
                StatisticsUtil.clickMessageOrSearch(12, 0)
                tabNameCallback?.run {
                    StatisticsUtil.searchEntranceClk(invoke() as String)
                }
            }
        })
    }

    fun updateSearchViews(@DrawableRes resId: Int) {
        dataBinding?.searchLayout?.updateSearchViews(resId)
    }

    fun initHotRv(iconDetailsForms: List<IconDetailsForms>?) {
        dataBinding?.searchLayout?.initHotRv(iconDetailsForms)
    }

    fun noHotWords(): Boolean {
        return dataBinding?.searchLayout?.noHotWords() ?: false
    }

    fun onDestroy() {
        dataBinding?.searchLayout?.onDestroy()
    }

    fun startFlipping() {
        dataBinding?.searchLayout?.startFlipping()
    }

    fun stopFlipping() {
        dataBinding?.searchLayout?.stopFlipping()
    }
}
