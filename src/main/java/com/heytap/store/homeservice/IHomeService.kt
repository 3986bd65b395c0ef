/*
 * Router provider contract (IProvider) through which other modules drive the home page. Most
 * methods take the home Fragment instance they act on. They cover floating ads, bubble link-age
 * animation, tab selection and naming, scrolling, recommendation refresh, sharing and login,
 * message and cart badges, and the two-level page. Callers register IHomeCallback and
 * IMainBottomTabLocationGetter instances here, and observe ColorConfig through LiveData.
 */
package com.heytap.store.homeservice

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.widget.search.data.IconDetailsForms
import com.heytap.store.homeservice.bean.ColorConfig
import com.heytap.store.platform.htrouter.facade.template.IProvider

interface IHomeService : IProvider {

    fun refreshFloatAView(container: ViewGroup)

    fun hasPageInTwoLevel(homeFragment: Fragment): Int

    fun proLoadBubbleLinkAgeUrl(homeFragment: Fragment, url: String?)

    fun isCanBubbleLinkAge(homeFragment: Fragment?): Boolean

    fun showBubbleLinkAgeAnim(homeFragment: Fragment, url: String?)

    fun setCurrentTabIndex(homeFragment: Fragment, index: Int, name: String?)

    fun refreshRecommend(
        fragment: Fragment,
        filterId: String?,
        actionCallback: (() -> Unit)? = null
    )

    /**
     * 首页tab切换至首页
     */
    fun homeTabSelect(fragment: Fragment)

    val subTabName: String?

    /**
     * 获取指定的首页fragment
     */
    fun getHomeFragment(): Class<*>?

    fun getCurrentTabName(fragment: Fragment): String

    fun getProductFragment(): Class<*>

    fun getH5Fragment(url: String?, argument: Bundle): Fragment

    fun scrollToTop(fragment: Fragment)

    fun setFloatScrollListener(recyclerView: RecyclerView)

    fun onFloatAScroll(position: Int)

    fun onFloatAdGuideHide()

    fun preloadData(callback: IHomePreloadCallback?)

    fun registerMainBottomTabGetter(getter: IMainBottomTabLocationGetter)

    fun resetRedDotAnim(fragment: Fragment)

    /**
     * Both add and remove accept null, so implementations must tolerate a null callback.
     */
    fun addHomeCallback(callback: IHomeCallback?)

    fun removeHomeCallback(callback: IHomeCallback?)

    fun scrollToPosition(fragment: Fragment, pos: Int)

    fun setViewGray(needSetGray: View)

    /**
     * Returns MutableLiveData, so callers can post new ColorConfig values as well as observe them.
     */
    fun getColorConfigLiveData(): MutableLiveData<ColorConfig>

    fun h5Share(fragment: Fragment?, shareUrl: String?, isLogin: Boolean, shareData: Any?)

    fun doLogin(fragment: Fragment?, shareData: Any?, isLogin: Boolean)

    fun isInteralStartMain(fragment: Fragment?, isClick: Boolean)

    fun setSearchData(fragment: Fragment?, data: List<IconDetailsForms?>?)

    fun updateMessage(fragment: Fragment?, count: Long)

    fun updateCartCount(fragment: Fragment?, count: Long, source: String?)

    fun closeTwoLevel(fragment: Fragment?, isClick: Int)
}
