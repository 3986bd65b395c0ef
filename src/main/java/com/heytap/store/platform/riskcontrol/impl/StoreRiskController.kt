/*
 * Wraps NTESCSDevice in one lazily created instance. initSdk stores the config, builds an
 * NTESCSConfig from any option settings, and initialises the device until that succeeds; token
 * calls throw before then. getTokeSync reads the token directly, moving off the main thread, while
 * getTokenAsync requests a token from the main thread. Both paths end in dealResult, which maps
 * SDK codes to the callback.
 */
package com.heytap.store.platform.riskcontrol.impl

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.heytap.store.platform.riskcontrol.StoreRiskConfig
import com.heytap.store.platform.riskcontrol.StoreRiskTokenCallBack
import com.netease.mobsec.xs.NTESCSConfig
import com.netease.mobsec.xs.NTESCSDevice
import com.netease.mobsec.xs.network.Result
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class StoreRiskController private constructor() {

    /**
     * Set only by a successful init; it stays false after a failed one, so initSdk tries again.
     */
    var isInit: Boolean = false
    var mConfig: StoreRiskConfig? = null
    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Stays null when the config has no optionConfig, which selects the init overloads without it.
     */
    var ntescsConfig: NTESCSConfig? = null
    var ntescsDevice: NTESCSDevice = NTESCSDevice.get()
    /**
     * One worker thread, so token reads started on the main thread run one at a time, in call
     * order.
     */
    private val threadPools: ExecutorService by lazy {
        Executors.newSingleThreadExecutor()
    }

    companion object {
        /* 实现单例模式 */
        @get:JvmName("instance")
        val instance: StoreRiskController by lazy {
            StoreRiskController()
        }

        /** Kotlin callers also ask for it as getInstance(). */
        @JvmStatic
        fun getInstance(): StoreRiskController = instance
    }

    /**
     * Throws IllegalAccessException rather than reporting through a callback when init has not
     * succeeded.
     */
    private fun checkInitSdk() {
        if (!isInit || mConfig == null) {
            throw IllegalAccessException("riskcontrol must be init first!!!")
        }
    }

    /**
     * 获取token，在UI线程调用时切换到线程池中执行
     */
    @SuppressLint("CheckResult")
    fun getTokeSync(callBack: StoreRiskTokenCallBack) {
        checkInitSdk()
        // The direct token read is moved off the main thread; the callback then runs on the worker
        // thread, not the caller's.
        if (checkIsUiThread()) {
            threadPools.execute {
                dealResult(ntescsDevice.token, callBack)
            }
        } else {
            dealResult(ntescsDevice.token, callBack)
        }
    }

    /**
     * 非UI线程调用时切换到主线程获取token
     */
    fun getTokenAsync(callBack: StoreRiskTokenCallBack) {
        checkInitSdk()
        if (!checkIsUiThread()) {
            mainHandler.post {
                getTokenFromSDK(callBack)
            }
        } else {
            ntescsDevice.getToken {
                getTokenFromSDK(callBack)
            }
        }
    }

    private fun getTokenFromSDK(back: StoreRiskTokenCallBack) {
        if (!isInit) {
            back.onResultFail(1003)
            return
        }
        ntescsDevice.getToken { result ->
            dealResult(result, back)
        }
    }

    /**
     * 200为在线token，201为离线token，空结果返回1002
     */
    private fun dealResult(result: Result?, back: StoreRiskTokenCallBack?) {
        if (result == null) {
            back?.onResultFail(1002)
            return
        }
        when (result.code) {
            200 -> {
                back?.onResultSuccess(result.code, true, result.token)
            }
            201 -> {
                // Offline tokens pass only when the config asks for them; otherwise 201 arrives as
                // a failure code. mConfig is non-null here because every public path checks init
                // first.
                if (mConfig!!.isNeedOfflineData) {
                    back?.onResultSuccess(result.code, false, result.token)
                } else {
                    back?.onResultFail(result.code)
                }
            }
            else -> {
                back?.onResultFail(result.code)
            }
        }

    }

    fun initSdk(context: Context, config: StoreRiskConfig): Boolean {
        // The config is replaced on every call, even after a successful init, so later calls
        // change the offline-token rule but not the SDK setup.
        mConfig = config
        if (!isInit) {
            isInit = initSdkLocal(context, config)
        }
        return isInit
    }

    private fun initSdkLocal(context: Context, config: StoreRiskConfig): Boolean {
        initThirdConfig()
        return if (ntescsConfig == null) {
            // A null or empty channel uses the two-argument init; with an NTESCSConfig, the
            // channel is passed as it is.
            if (config.channel.isNullOrEmpty()) {
                ntescsDevice.init(context.applicationContext, config.appId)
            } else {
                ntescsDevice.init(context.applicationContext, config.appId, config.channel)
            }
        } else {
            ntescsDevice.init(context.applicationContext, config.appId, config.channel, ntescsConfig)
        }
    }

    private fun initThirdConfig() {
        mConfig?.optionConfig?.apply {
            val tenCs = NTESCSConfig()
            tenCs.url = url
            tenCs.timeout = timeOut
            // Zero means no valid cacheTime was set, so NTESCSConfig's own value is left
            // unchanged.
            if (cacheTime != 0) {
                tenCs.cacheTime = cacheTime
            }
            ntescsConfig = tenCs
        }
    }


    private fun checkIsUiThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }


}
