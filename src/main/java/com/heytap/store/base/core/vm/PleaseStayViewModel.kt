/*
 * Loads the data for a retention dialog and decides whether the dialog may be shown. Callers set
 * pleaseStay, skuId, putLink and pageBehavior, call getData, and observe requestPleaseStayInfo.
 * isShowDialog then combines the page flag with the pop-up flag from the last response.
 * addPleaseStay sends pleaseStay to a separate endpoint and ignores the result.
 */
package com.heytap.store.base.core.vm

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.api.BaseApiService
import com.heytap.store.base.core.connectivity.NetworkMonitor
import com.heytap.store.base.core.data.ReleaseStayVo
import com.heytap.store.base.core.util.request
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.usercenter.IStoreUserService

import java.util.HashMap

class PleaseStayViewModel : BaseViewModel() {
    var pageBehavior: Boolean = false
    var pleaseStay: String = ""
    var skuId: String = ""
    var putLink: String = ""
    var addetail: String = ""
    /**
     * Set only from a successful getData response, so it stays false after a failed request.
     */
    private var canShowStay: Boolean = false
    private val userCenterProxy: IStoreUserService? by lazy {
        HTAliasRouter.getInstance().getService(IStoreUserService::class.java)
    }

    val requestPleaseStayInfo: MutableLiveData<ReleaseStayVo?> = MutableLiveData()

    fun addPleaseStay() {
        request(RetrofitManager.getApiService(BaseApiService::class.java).addPleaseStay(pleaseStay)) {}
    }

    fun getData() {
        // skuId and putLink are sent only when non-empty. clientIp and ssoid are always sent, and
        // they become empty strings when the network info or the account is unavailable.
        val map: MutableMap<String, String> = HashMap()
        map["pleaseStay"] = pleaseStay
        map["sectionId"] = "rs_2277420"
        if (skuId.isNotEmpty()) {
            map["skuId"] = skuId
        }
        if (putLink.isNotEmpty()) {
            map["putLink"] = putLink
        }
        map["moduleCode"] = "rs_2277420"
        map["moduleName"] = "挽留页面"
        map["clientIp"] = getIPAddress()
        map["ssoid"] = getSsoId()
        request(RetrofitManager.getApiService(BaseApiService::class.java).getPleaseStayInfo(map), onError = {
            Log.e("PleaseStayViewModel", it.toString())
        }) {
            // Anything but an explicit true, including missing data, keeps the dialog from
            // showing.
            canShowStay = it.data?.isPopUps == true
            // Each product is given its position in the list as its index, so the first product
            // gets 0 and the third gets 2.
            it.data?.productDetailss?.forEachIndexed { index, recommendGoodsDetailVo ->
                recommendGoodsDetailVo.index = index
            }
            requestPleaseStayInfo.value = it.data
        }
    }

    private fun getIPAddress(): String {
        val monitor = NetworkMonitor.getInstance()
        val networkInfo = monitor.networkInfo
        return networkInfo?.ipAddress ?: ""
    }

    private fun getSsoId(): String {
        return userCenterProxy?.account?.ssoid.orEmpty()
    }

    fun isShowDialog(): Boolean {
        //不是页面行为才弹出
        if (pageBehavior) return false
        // Returns false while no response has arrived or when the last one carried no data,
        // because the LiveData value is then null.
        return if (requestPleaseStayInfo.value == null) false else canShowStay
    }
}
