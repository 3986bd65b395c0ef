/*
 * Implements the home service by passing each call on. Calls that take a fragment cast it with
 * root() and act on the home root page, or do nothing and return a fallback (-1, false or "") when
 * the fragment is null or is some other page. Calls that take no fragment go to shared singletons:
 * HomeRootModel, HomeMainModel, HomeCallbackManager, GrayManager and the navigation helpers. The
 * class keeps no fields, so instances carry no state between calls.
 */
package com.heytap.store.homemodule.service

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.widget.search.data.IconDetailsForms
import com.heytap.store.homemodule.HomeRootFragment
import com.heytap.store.homemodule.HomeSubFragment
import com.heytap.store.homemodule.HomeWebFragment2
import com.heytap.store.homemodule.ProductFragment
import com.heytap.store.homemodule.callback.HomeCallbackManager
import com.heytap.store.homemodule.helper.BubbleJumpTabViewAnimationHelper
import com.heytap.store.homemodule.model.HomeMainModel
import com.heytap.store.homemodule.model.HomeRootModel
import com.heytap.store.homemodule.utils.GrayManager
import com.heytap.store.homemodule.utils.OStoreMainNavHelper
import com.heytap.store.homeservice.IFragmentAction
import com.heytap.store.homeservice.IHomeCallback
import com.heytap.store.homeservice.IHomePreloadCallback
import com.heytap.store.homeservice.IHomeService
import com.heytap.store.homeservice.IMainBottomTabLocationGetter
import com.heytap.store.homeservice.bean.ColorConfig

/**
 * The store home module's IHomeService (registered in the store's route tables of the home_impl
 * module). Its page is HomeRootFragment; the calls that take the home fragment act on that page.
 */
class HomeServiceImpl : IHomeService {

    /**
     * Empty: with no fields to set up, the other calls do not depend on init running first.
     */
    override fun init(context: Context?) {
    }

    /**
     * Each fragment-taking call goes through this safe cast, so a wrong or null fragment gives
     * null instead of throwing.
     */
    private fun root(fragment: Fragment?): HomeRootFragment? = fragment as? HomeRootFragment

    override fun getHomeFragment(): Class<*> = HomeRootFragment::class.java

    /** The product page: ProductFragment, a home sub page of its own. */
    override fun getProductFragment(): Class<*> = ProductFragment::class.java

    /**
     * The caller's bundle is copied before "url" is put, so the argument bundle itself gets no
     * "url" key.
     */
    override fun getH5Fragment(url: String?, argument: Bundle): Fragment =
        HomeWebFragment2().apply { arguments = Bundle(argument).apply { putString("url", url) } }

    /**
     * Registration goes to the shared HomeCallbackManager, so callbacks outlive any one instance
     * of this service.
     */
    override fun addHomeCallback(callback: IHomeCallback?) = HomeCallbackManager.addHomeCallback(callback)

    override fun removeHomeCallback(callback: IHomeCallback?) = HomeCallbackManager.removeHomeCallback(callback)

    /** The index of the first page in two-level mode, -1 when there is none. */
    override fun hasPageInTwoLevel(homeFragment: Fragment): Int = root(homeFragment)?.hasPageInTwoLevel() ?: -1

    override fun proLoadBubbleLinkAgeUrl(homeFragment: Fragment, url: String?) {
        root(homeFragment)?.proLoadBubbleLinkAgeUrl(url)
    }

    /**
     * False for a null fragment or one that is not the home root page.
     */
    override fun isCanBubbleLinkAge(homeFragment: Fragment?): Boolean = root(homeFragment)?.isCanBubbleLinkAge() ?: false

    override fun showBubbleLinkAgeAnim(homeFragment: Fragment, url: String?) {
        root(homeFragment)?.showBubbleLinkAgeAnim(url)
    }

    /**
     * The name is ignored; when the page has no binding or no rootTabLayout, no tab is selected.
     */
    override fun setCurrentTabIndex(homeFragment: Fragment, index: Int, name: String?) {
        val root = root(homeFragment) ?: return
        root.binding?.rootTabLayout?.let { root.checkAllTabsLayout(it, index) }
    }

    /**
     * Selects index 0, the first tab.
     */
    override fun homeTabSelect(fragment: Fragment) = setCurrentTabIndex(fragment, 0, null)

    override fun refreshRecommend(fragment: Fragment, filterId: String?, actionCallback: (() -> Unit)?) {
        // A null filterId is sent on as "".
        root(fragment)?.refreshRecommend(filterId ?: "", actionCallback)
    }

    /**
     * Read from the shared model, not from a page, so it is "" until some code sets tabString.
     */
    override val subTabName: String?
        get() = HomeRootModel.tabString

    override fun getCurrentTabName(fragment: Fragment): String = root(fragment)?.getCurrentTabName() ?: ""

    /**
     * Works on any fragment implementing IFragmentAction, not only the home root page.
     */
    override fun scrollToTop(fragment: Fragment) {
        (fragment as? IFragmentAction)?.scrollToTop()
    }

    override fun scrollToPosition(fragment: Fragment, pos: Int) {
        // The position is applied to the list of the pager's current page; nothing scrolls when
        // that page is not a HomeSubFragment or has no recycle delegate.
        val page = root(fragment)?.pagerAdapter?.currentFragment as? HomeSubFragment
        page?.getDelegateManagement()?.recycleDelegate?.scrollToPosition(pos)
    }

    // The floating ads belong to each home sub page (its HomeFloatingAdsController, made with the
    // page), which scrolls, refreshes and hides them itself; the service holds none.
    override fun refreshFloatAView(container: ViewGroup) {
    }

    override fun setFloatScrollListener(recyclerView: RecyclerView) {
    }

    override fun onFloatAScroll(position: Int) {
    }

    override fun onFloatAdGuideHide() {
    }

    override fun preloadData(callback: IHomePreloadCallback?) {
        // Passes null for the first argument and isPreload = true, so the loaded recommend data
        // reaches the caller through callback.
        HomeMainModel.getRecommendData(null, callback, isPreload = true)
    }

    /**
     * The same getter goes to both helpers so each can find where the bottom tabs are.
     */
    override fun registerMainBottomTabGetter(getter: IMainBottomTabLocationGetter) {
        OStoreMainNavHelper.registerGetTabLocationCallBack(getter)
        BubbleJumpTabViewAnimationHelper.registerGetTabLocationCallBack(getter)
    }

    override fun resetRedDotAnim(fragment: Fragment) {
        root(fragment)?.resetRedDotAnim()
    }

    override fun setViewGray(needSetGray: View) = GrayManager.setLayerGrayType(needSetGray)

    /**
     * Returns the shared LiveData itself, so observers see each later colour config posted to it.
     */
    override fun getColorConfigLiveData(): MutableLiveData<ColorConfig> = HomeRootModel.getColorConfigLiveData()

    override fun h5Share(fragment: Fragment?, shareUrl: String?, isLogin: Boolean, shareData: Any?) {
        // A null shareUrl or shareData returns before h5Share is called.
        root(fragment)?.h5Share(shareUrl ?: return, isLogin, shareData ?: return)
    }

    override fun doLogin(fragment: Fragment?, shareData: Any?, isLogin: Boolean) {
        // A null shareData skips the call.
        root(fragment)?.doLogin(shareData ?: return, isLogin)
    }

    override fun isInteralStartMain(fragment: Fragment?, isClick: Boolean) {
        root(fragment)?.isInteralStartMain(isClick)
    }

    override fun setSearchData(fragment: Fragment?, data: List<IconDetailsForms?>?) {
        // Null entries are dropped before passing the list on, so [a, null, b] becomes [a, b]; a
        // null list skips the call.
        root(fragment)?.setSearchData(data?.filterNotNull() ?: return)
    }

    override fun updateMessage(fragment: Fragment?, count: Long) {
        root(fragment)?.updateMessage(count)
    }

    override fun updateCartCount(fragment: Fragment?, count: Long, source: String?) {
        val root = root(fragment) ?: return
        // Without a source the page's own cartLink is used.
        root.updateCartCount(count, source ?: root.cartLink)
    }

    override fun closeTwoLevel(fragment: Fragment?, isClick: Int) {
        root(fragment)?.closeTwoLevel(isClick)
    }
}
