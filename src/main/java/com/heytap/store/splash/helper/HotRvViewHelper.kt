/*
 * Runs the search bar's rotating hot-word list and the search navigation for an action bar
 * binding. If the list given at construction is non-empty, a BannerLayoutManager and a
 * StoreHotWordAdapter are attached to the recycler and the static hint is hidden. Otherwise the
 * recycler and its foreground are hidden and the hint shows. Clicks on the search layout or the
 * foreground open a search URL prefilled with the hot word currently in view. The host drives
 * rotation through startFlipping, stopFlipping and onDestroy.
 */
package com.heytap.store.splash.helper

import android.content.Context
import android.os.Bundle
import android.view.View

import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.widget.recycler.BannerLayoutManager
import com.heytap.store.deeplink.DeeplinkHandlerImpl
import com.heytap.store.entity.HomeConfigDetailBean
import com.heytap.store.splash.adapter.StoreHotWordAdapter
import com.heytap.store.splash.databinding.HeytapStoreSdkActionbarBinding

class HotRvViewHelper (
    private val context: Context,
    private val binding: HeytapStoreSdkActionbarBinding?,
    hotWord: List<HomeConfigDetailBean>?,
) {
    /**
     * Set only in init. doSearchViewClick reads a hot word only when this is true.
     */
    private var isShowHotView = false
    private var bannerLayoutManager: BannerLayoutManager? = null
    private var hotWordAdapter: StoreHotWordAdapter? = null

    init {
        if (binding != null) {
            if (!hotWord.isNullOrEmpty()) {
                // vertical orientation
                bannerLayoutManager = BannerLayoutManager(context, binding.hotWordRv, hotWord.size, 1, 0).apply { setTimeSmooth(1500f) }
                binding.hotWordRv.layoutManager = bannerLayoutManager
                hotWordAdapter = StoreHotWordAdapter()
                hotWordAdapter?.setList(hotWord)
                binding.hotWordRv.adapter = hotWordAdapter
            }
            binding.hotWordRv.visibility = if (hotWord.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.hotWordForeground.visibility = if (hotWord.isNullOrEmpty()) View.GONE else View.VISIBLE
            // This is taken from the recycler's visibility, so the hint text and the click handler
            // follow the same state.
            isShowHotView = binding.hotWordRv.visibility == View.VISIBLE
            binding.tvSearchHintText.visibility = if (binding.hotWordRv.visibility == View.GONE) View.VISIBLE else View.GONE
            binding.searchViewLayout.setOnClickListener { v: View -> doSearchViewClick() }
            binding.hotWordForeground.setOnClickListener { v: View -> doSearchViewClick() }
        }
    }

    private fun doSearchViewClick() {
        var searchData = ""
        // The search key falls back to empty when no list is shown or nothing was set up, so the
        // search page still opens.
        if (isShowHotView && hotWordAdapter != null && hotWordAdapter!!.itemCount > 0 && bannerLayoutManager != null) {
            val itemData = hotWordAdapter?.getItemData(bannerLayoutManager!!.currentPosition)
            if (itemData != null) {
                searchData = itemData.title
            }
        }
        val bundle = Bundle()
        bundle.putString("search_data", searchData)
        var baseUrl = ""
        // The base host is chosen by environment: release, pre-release, environment 2, or
        // otherwise the remaining test host.
        if (UrlConfig.ENV.isRelease) {
            baseUrl = "https://store.example"
        } else if (UrlConfig.ENV.isPreRelease) {
            baseUrl = "https://prestore.example"
        } else if (UrlConfig.ENV.getCurrentEnv() == 2) {
            baseUrl = "https://store-test5.example"
        } else {
            baseUrl = "https://store-test1.example"
        }
        // The same key goes into the URL's searchKey and the bundle's search_data.
        DeeplinkHandlerImpl().navigation(context, "$baseUrl/cn/app/search?search_place=shouye&searchKey=$searchData", bundle)
        StatisticsUtil.clickMessageOrSearch(12, 0)
    }

    /**
     * True only when a binding exists and the recycler has no laid-out children. A null binding
     * gives false.
     */
    fun noHotWords(): Boolean {
        return binding != null && binding.hotWordRv != null && binding.hotWordRv.getChildCount() <= 0
    }

    fun onDestroy() {
        if (bannerLayoutManager != null) {
            bannerLayoutManager!!.onDestroy()
        }
    }

    /**
     * Items are replaced only when init built an adapter. If the first list was empty, this does
     * nothing and the visibility stays as set.
     */
    fun setData(words: List<HomeConfigDetailBean>?) {
        if (hotWordAdapter != null) {
            hotWordAdapter!!.setList(words)
        }
    }

    fun startFlipping() {
        bannerLayoutManager?.onResume()
    }

    fun stopFlipping() {
        bannerLayoutManager?.onPause()
    }


}
