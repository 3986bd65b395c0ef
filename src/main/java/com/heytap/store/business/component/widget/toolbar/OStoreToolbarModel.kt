/*
 * Handles the taps and data behind the shared top toolbar. searchViewClick turns the page id into
 * a search scene type and opens search. viewClick fills one analytics record per tap, sets its
 * element fields by action, calls the matching jump method and then sends the record. Each jump
 * method asks the user service for login and navigates only in loginSuccess, using the context if
 * it is an Activity and otherwise the top tracked activity. getHotWord keeps at most eight entries
 * from the response and stores them in a companion cache that all instances share, keyed by scene.
 */
package com.heytap.store.business.component.widget.toolbar

import android.app.Activity
import android.content.Context
import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.api.BaseApiService
import com.heytap.store.base.core.ativitylifecycle.ActivityCollectionManager
import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.base.core.util.app.StoreActivityStartHelper
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.base.widget.search.data.HotWordResponse
import com.heytap.store.base.widget.search.data.IconDetailsForms
import com.heytap.store.business.component.view.OStoreToolbarView
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginCallBack
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 公共工具栏
 */
class OStoreToolbarModel {
    companion object {
        /**
         * Written only by getHotWord. Because observeOn comes before map, those writes run on the
         * main thread.
         */
        val hotWordCacheMap = HashMap<Int, List<IconDetailsForms>>()
        /**
         * Page names for analytics. viewClick falls back to the 101 name for any other id.
         */
        val pageMap: Map<Int, String> = mapOf(
                Pair(101, "产品频道"),
                Pair(102, "圈子频道"),
                Pair(10101, "二级分类页")
        )
    }

    fun searchViewClick(context: Context, hotWordText: String, useKeywordForSearch: Boolean, pageId: Int) {
        // When the context is not an Activity, the top tracked activity is used instead. That may
        // be null, and it is passed on as is.
        val tempActivity = context as? Activity
                ?: ActivityCollectionManager.instance.getTopActivity()
        // Maps the page id to a search scene type. For example, 10101 gives 1, and an unlisted id
        // such as 100 gives 0.
        val type: Int = when (pageId) {
            101 -> 10
            102 -> 11
            10101 -> 1
            else -> 0
        }
        // Quick search runs only when the flag is set and the text is non-empty; it passes the hot
        // word as both of its text arguments. Every other case opens the plain search page with
        // the same arguments.
        if (useKeywordForSearch) {
            if (hotWordText.isEmpty()) {
                StoreActivityStartHelper.startSearchActivity(tempActivity, type, hotWordText, "")
                return
            }
            StoreActivityStartHelper.startActivityWithQuickSearch(tempActivity, type, hotWordText, hotWordText, null, null, false)
            return
        }
        StoreActivityStartHelper.startSearchActivity(tempActivity, type, hotWordText, "")
    }

    fun viewClick(context: Context, type: Int, pageId: Int) {
        val bean = SensorsBean()
        bean.setValue("module_id", "1")
        bean.setValue("page_id", pageId)
        bean.setValue("module_nm", "顶部工具栏模块")
        // The same name goes into the record and into the jump methods.
        val pageName: String = pageMap[pageId] ?: "产品频道"
        bean.setValue("page_nm", pageName)
        // An unknown type still sends the event, but without element fields and without
        // navigating.
        when (type) {
            OStoreToolbarView.ClickAction.BUTTON_HEAD -> {
                bean.setValue("element_id", "01")
                bean.setValue("element_nm", "个人头像")
                jumpToUserCenter(context, pageName)
            }
            OStoreToolbarView.ClickAction.BUTTON_CART -> {
                bean.setValue("element_id", "02")
                bean.setValue("element_nm", "购物车")
                jumpToShopCart(context, pageName)
            }
            OStoreToolbarView.ClickAction.BUTTON_MESSAGE -> {
                bean.setValue("element_id", "03")
                bean.setValue("element_nm", "消息中心")
                jumpToMessageCenter(context, pageName)
            }
        }
        // Sent right after the jump call, which may only have started a login, so the event is
        // recorded whether or not navigation follows.
        StatisticsUtil.sensorsStatistics("Prod_Func_Clk", bean)
    }

    /**
     * 进入购物车
     */
    private fun jumpToShopCart(context: Context, pageName: String) {
        // If the service cannot be found, nothing happens and no login is asked for.
        HTAliasRouter.getInstance().getService(IStoreUserService::class.java)?.apply {
            isLogin(true, object : LoginCallBack {
                // Failed login is ignored, so the user stays on the current page.
                override fun loginFailed() {
                }

                override fun loginSuccess(accountInfo: AccountInfo) {
                    // The Activity is looked up when login succeeds, so the top activity is the
                    // one at that moment.
                    val tempActivity = context as? Activity
                            ?: ActivityCollectionManager.instance.getTopActivity()
                    if (tempActivity != null) {
                        DeeplinkHelper.navigation(tempActivity, "https://store.example/cn/app/cart/index?us=gouwuche")
                    }
                }
            })
        }
    }

    /**
     * 进入消息中心
     */
    private fun jumpToMessageCenter(context: Context, pageName: String) {
        val userCenterService = HTAliasRouter.getInstance().getService(IStoreUserService::class.java) ?: return
        userCenterService.isLogin(true, object : LoginCallBack {
            override fun loginFailed() {
            }

            override fun loginSuccess(accountInfo: AccountInfo) {
                val tempActivity = context as? Activity
                        ?: ActivityCollectionManager.instance.getTopActivity()
                if (tempActivity != null) {
                    // Only the message center uses pageName; the cart and user center jumps ignore
                    // it.
                    StoreActivityStartHelper.startMessageActivity(tempActivity, pageName)
                }
            }
        })
    }

    /**
     * 进入用户中心
     */
    private fun jumpToUserCenter(context: Context, pageName: String) {
        val userCenterService = HTAliasRouter.getInstance().getService(IStoreUserService::class.java) ?: return
        userCenterService.isLogin(true, object : LoginCallBack {
            override fun loginFailed() {
            }

            override fun loginSuccess(accountInfo: AccountInfo) {
                val tempActivity = context as? Activity
                        ?: ActivityCollectionManager.instance.getTopActivity()
                if (tempActivity != null) {
                    DeeplinkHelper.navigation(tempActivity, "storeapp://www.shop.example/app/community/user/center/host")
                }
            }
        })
    }

    fun getHotWord(scene: Int, subscriber: HttpResultSubscriber<List<IconDetailsForms>>) {
        // The request runs on an io thread and results reach the subscriber on the main thread.
        RetrofitManager.getApiService(BaseApiService::class.java).getHotWord(scene)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map { result: HotWordResponse ->
                    val iconDetailsForms = result.data?.iconDetailsForms
                    // Null data or a null list gives an empty list, which is still cached. For
                    // example, 12 entries become the first 8.
                    val list: List<IconDetailsForms> = iconDetailsForms?.take(8) ?: emptyList<IconDetailsForms>()
                    hotWordCacheMap[scene] = list
                    list
                }
                .subscribe(subscriber)
    }
}
