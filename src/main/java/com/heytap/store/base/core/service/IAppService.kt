/*
 * Declares the contract that other modules obtain as a router provider to reach app-level
 * services. These cover loading dialogs, analytics events, request bodies, cart count, region
 * checks, sharing, access tokens, device identity, country and store settings, and navigation to
 * app pages. It declares only signatures, so every behaviour comes from the implementing class.
 */
package com.heytap.store.base.core.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import io.reactivex.Observable
import com.heytap.store.base.core.bean.ActionResponse
import com.heytap.store.base.core.bean.CountryResponse
import com.heytap.store.base.core.bean.IBindInfo
import com.heytap.store.base.core.bean.RegionResponse
import com.heytap.store.base.core.bean.ShareEntity
import com.heytap.store.base.core.bean.StoreResponse
import com.heytap.store.base.core.bean.TokenResponse
import com.heytap.store.platform.htrouter.facade.template.IProvider
import okhttp3.RequestBody

interface IAppService : IProvider {
    fun showLoadingDialog(msg: String)
    fun hideLoadingDialog()
    fun onEvent(eventName: String, params: Map<String, String>)
    fun currentActivity(): Activity
    fun isDebug(): Boolean
    fun getAddressInfo(): String
    /**
     * Takes Kotlin's Pair of a key and a nullable value, unlike the androidx Pair behind RxEvent,
     * so callers can write key to value and pass null values.
     */
    fun createParameters(vararg businessPair: Pair<String, Any?>): RequestBody
    fun createDefaultParameters(): RequestBody
    fun updateCartNumCount(count: String)
    fun getCartNumCount(): Int
    fun addCartToast()
    fun showClearCacheDialog(activity: Context, dismiss: () -> Unit)
    fun refreshCookies()
    fun jumpToGoogleMarket(context: Context)
    fun isInIndian(): Boolean
    fun isNa(): Boolean
    fun isEurope(): Boolean
    fun showNewVersionDialog(isForced: Boolean)
    fun startSMSShare(context: Context, content: String)
    fun startSystemShare(context: Context, content: String)
    fun shareWhatsApp(context: Context, shareEntity: ShareEntity)
    fun isAccessTokenExpired(): Boolean
    //应用版本名称
    fun versionName(): String
    //应用版本号
    fun versionCode(): Int
    fun shareInstagram(context: Context, shareEntity: ShareEntity)
    fun getCertifiedUrl(url: String): String
    /**
     * getAccessToken returns a String directly, while this returns an Observable of the token
     * response for use in Rx chains.
     */
    fun getAccessTokenFromApi(): Observable<TokenResponse>
    fun getSignedIMEI(context: Context): String
    fun getDeviceBindInfo(context: Context, bindInfo: IBindInfo)
    fun getVisitorId(): String
    fun getSchemeLabel(): String
    fun handleSchemeUrl(activity: Activity, data: Uri)
    /**
     * storeResponse and regionResponse may be null, and region is an optional callback taking a
     * String that defaults to null, so callers can omit it.
     */
    fun applyCountryStoreSetting(context: Context, forceReplace: Boolean,
                                 countryCode: String,  storeResponse: StoreResponse?,
                                 regionResponse: CountryResponse?, region: ((String) -> Unit)? =null)

    fun getCurrentStoreDomain(): String
    fun getAccessToken(): String
    fun startDialPage(context: Context, number: String)
    fun startAddAddressActivity(context: Context)
    fun showGoogleAppReview()
    fun getCurrentCountryCode(): String
    fun getAllRegion(): List<RegionResponse>
    fun getStoreViewCode(): String
    fun showConfirmAddressDialog(context: Context)
    fun showAddressDialog(context: Context)
    fun currentPinCode(): String
    /**
     * actionResponse is nullable, so callers can pass a missing response straight through.
     */
    fun actionResponse(actionResponse: ActionResponse?,context: Context)
    fun handleOnePlusVersionException()
    fun launchWhatsAppWithOnePlus(context: Context, message: String)
    fun getDialIntent(number: String): Intent
    fun showArticleShareDialog(context: Context, entity: ShareEntity)
}
