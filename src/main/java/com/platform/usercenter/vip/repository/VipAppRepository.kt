/*
 * Caches the signed-in user's member level in memory and serves it, along with the icon
 * configuration, as LiveData of Resource built from network-bound helpers. A single process-wide
 * instance subscribes to three bus events in its constructor. A Boolean true on any of those
 * events empties the cache, so the next getUserMemberLevel call fetches again. The member-level
 * helper decides whether to fetch only from the cached reference and writes each non-null response
 * body back into it.
 */
package com.platform.usercenter.vip.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.platform.usercenter.liveeventbus.LiveEventBus
import com.platform.usercenter.mcbasic.mvvm.ApiResponse
import com.platform.usercenter.mcbasic.mvvm.BaseApiResponse
import com.platform.usercenter.mcbasic.mvvm.BaseNetworkBound
import com.platform.usercenter.mcbasic.mvvm.CoreResponse
import com.platform.usercenter.mcbasic.mvvm.Resource
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.util.CommonAccountHelper
import com.platform.usercenter.vip.core.di.module.NetWorkModule
import com.platform.usercenter.vip.core.mvvm.VipProtocolTokenHandle
import com.platform.usercenter.vip.data.response.IconConfigResponse
import com.platform.usercenter.vip.data.response.MemberLevelResponse
import com.platform.usercenter.vip.net.params.BaseParam
import com.platform.usercenter.vip.repository.api.VipApiService
import com.platform.usercenter.vip.repository.protocol.NetworkBoundResource


import java.util.concurrent.atomic.AtomicReference

/**
 * The singleton is also the bus observer, so it receives every event it registers for.
 */
class VipAppRepository private constructor() : Observer<Any> {
    /**
     * Holds the last member-level body, or null; null is what triggers a fetch.
     */
    private val responseAtomicReference: AtomicReference<MemberLevelResponse?>

    init {
        // Cached member level is dropped on app exit, login and logout
        LiveEventBus.get<Any>("vip_exit_app_event").observeForever(this)
        LiveEventBus.get<Any>("usercenter_account_login_event").observeForever(this)
        LiveEventBus.get<Any>("usercenter_account_logout_event").observeForever(this)
        responseAtomicReference = AtomicReference(null)
    }

    /**
     * The Retrofit service is built once, on first request, from a new NetWorkModule.
     */
    private val vipApiService: VipApiService by lazy {
        val networkModule = NetWorkModule()
        networkModule.provideRetrofit(networkModule.provideVipNetworkModule())
            .create(VipApiService::class.java)
    }

    /**
     * The token handed to createCall by the token handle is wrapped in BaseParam for the request;
     * nothing is cached here.
     */
    fun getIconConfig(): LiveData<Resource<IconConfigResponse>> {
        return BaseNetworkBound(object : VipProtocolTokenHandle<IconConfigResponse>() {
            override fun createCall(token: String?): LiveData<CoreResponse<IconConfigResponse>?> {
                return object : BaseApiResponse<IconConfigResponse>() {
                    override fun createCall(): LiveData<ApiResponse<CoreResponse<IconConfigResponse>>> {
                        return vipApiService.getIconConfig(BaseParam(token))
                    }
                }.asLiveData()
            }
        }).asLiveData()
    }

    fun getUserMemberLevel(): LiveData<Resource<MemberLevelResponse>> {
        return object : NetworkBoundResource<MemberLevelResponse, CoreResponse<MemberLevelResponse>>() {
            override fun saveCallResult(data: CoreResponse<MemberLevelResponse>): MemberLevelResponse? {
                // A missing body returns null and leaves any earlier cached value in place.
                val result = data?.data ?: return null
                responseAtomicReference.set(result)
                return responseAtomicReference.get()
            }

            override fun shouldFetch(data: MemberLevelResponse?): Boolean {
                // Ignores its argument: only an empty cache causes a network call.
                return responseAtomicReference.get() == null
            }

            override fun loadFromDb(): LiveData<MemberLevelResponse> {
                return MutableLiveData<MemberLevelResponse>().apply {
                    // Emits the cached body, or null when the cache is empty.
                    responseAtomicReference.get()?.let { value = it } ?: run { value = null }
                }
            }

            override fun createCall(): LiveData<ApiResponse<CoreResponse<MemberLevelResponse>>> {
                // The token is read synchronously from the account helper each time a fetch is
                // created.
                return vipApiService.getMemberLevel(BaseParam(CommonAccountHelper.syncGetToken(McBaseApp.getContext())))
            }

        }.asLiveData()
    }

    override fun onChanged(value: Any) {
        // Non-Boolean payloads and false are ignored; only true clears the cache.
        if (value is Boolean &&
            value) {
            responseAtomicReference.set(null)
        }
    }

    companion object {

        @JvmStatic
        val instance: VipAppRepository by lazy { VipAppRepository() }

    }
}
