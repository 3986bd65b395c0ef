/*
 * Contract for a marketing popup provider, registered as an IProvider so the router can look it
 * up. It covers setup with a Context, config and rule requests, and access to the scene-change
 * listener and the update API object.
 */
package com.heytap.store.business.marketingpopup.service

import android.content.Context
import com.heytap.store.business.marketingpopup.service.bean.MarketingUpdateApi
import com.heytap.store.business.marketingpopup.service.callback.IMarketingSceneChangeListener
import com.heytap.store.platform.htrouter.facade.template.IProvider


interface IMarketingPopupService : IProvider {
    fun initMarketingPopup(context: Context)
    fun requestConfig()
    /**
     * The callback defaults to null, so callers may leave it out.
     */
    fun getPreviewMarketingPopupRule(componentType: String, callback: ((String) -> Unit)? = null)
    fun getMarketingSceneChangeListener(): IMarketingSceneChangeListener
    fun requestMarketingPopupRules(context: Context)
    fun getMarketingUpdateApi(): MarketingUpdateApi
}
