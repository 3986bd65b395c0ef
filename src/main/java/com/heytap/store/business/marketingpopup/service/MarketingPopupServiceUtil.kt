/*
 * Forwards popup calls to an IMarketingPopupService that HTAliasRouter looks up once, when this
 * object is first used. Each member is a null-safe pass-through: if no implementation was found,
 * the methods do nothing and the properties return null.
 */
package com.heytap.store.business.marketingpopup.service

import android.content.Context
import com.heytap.store.business.marketingpopup.service.bean.MarketingUpdateApi
import com.heytap.store.business.marketingpopup.service.callback.IMarketingSceneChangeListener
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter

object MarketingPopupServiceUtil {

    /**
     * Resolved during object initialization, and nothing here assigns it again.
     */
    private var popupService: IMarketingPopupService? =
        HTAliasRouter.getInstance().getService(IMarketingPopupService::class.java)

    /**
     * The getter asks the provider again on every access and does not keep the result.
     */
    val marketingSceneChangeListener: IMarketingSceneChangeListener?
        get() = popupService?.getMarketingSceneChangeListener()

    fun initMarketingPopup(context : Context) { popupService?.initMarketingPopup(context) }
    fun requestConfig() { popupService?.requestConfig() }
    val marketingUpdateApi: MarketingUpdateApi?
        get() = popupService?.getMarketingUpdateApi()

    fun requestMarketingPopupRules(context: Context) { popupService?.requestMarketingPopupRules(context) }
}
