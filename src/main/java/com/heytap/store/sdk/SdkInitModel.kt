/*
 * Starts the store SDK once per process. startSdk fills GlobalParams from the host config, builds
 * the business HTTP client and starts remote calls, then posts sensor, login and config work to
 * the main thread. Login results flow through checkLogin and the login receiver into
 * bindingUserId, which ties statistics to the user's oid, and into getAppSwitch. upDataConfig
 * pulls the common config group and copies one permission switch into AppConfig.
 */
package com.heytap.store.sdk

import android.app.Application
import android.content.Context
import com.heytap.store.base.core.http.GlobalParams
import com.heytap.store.base.core.http.HttpConst
import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.util.DeviceInfoUtil
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.base.facade.HTStoreFacade
import com.heytap.store.business.agreement.OStoreSDKPrivacyPolicyEventUtil
import com.heytap.store.business.agreement.SDKBaseConfig
import com.heytap.store.business.config.viewmodel.ConfigRepository
import com.heytap.store.business.util.config.BusinessSwitchManager
import com.heytap.store.business.util.interceptor.BusinessHttpInterceptor
import com.heytap.store.http.StoreHttpClient
import com.heytap.store.http.api.AdApiService
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.request
import com.heytap.store.platform.tools.thread.MainLooper
import com.heytap.store.product.service.IProductService
import com.heytap.store.sdk.core.HeytapStoreSDKConfig
import com.heytap.store.sdk.hook.WifiManagerProxy
import com.heytap.store.sdk.http.OStoreSDKResponseLoginCheck
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.OStoreUserCenterProxy
import com.heytap.store.usercenter.login.ILoginCallback
import com.oppo.store.webview.model.PreInterfaceManager
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import com.heytap.store.protobuf.UserInfo

object SdkInitModel {
    val TAG = "SdkInitModel"
    /**
     * This is set before any setup work, so a second startSdk call returns at once even if the
     * first call is still running or a later step failed.
     */
    var isInit = false
    /**
     * This becomes true only when the posted main-thread block reaches it, after sensor init and
     * the login check have started.
     */
    var isInitSuccess = false
    /**
     * The repository is created on first use, which is in upDataConfig.
     */
    val configRepository: ConfigRepository by lazy {
        ConfigRepository()
    }

    /**
     * Both outcomes call getAppSwitch, so switches are fetched whether or not the user is logged
     * in. Only on success is statistics marked logged in and the user id bound.
     */
    private fun checkLogin() {
        OStoreUserCenterProxy.getInstance().isLogin(false, object : ILoginCallback<String> {
            override fun onLoginSuccessed(data: String?) {
                StatisticsUtil.changeLoginState(true)
                StatisticsUtil.registerSuperProperties(
                    "ssoid",
                    OStoreUserCenterProxy.getInstance().ssoid
                )
                bindingUserId()
                getAppSwitch()
            }

            override fun onLoginFailed() {
                getAppSwitch()
            }
        })
    }


    /**
     * The request reads APP_ID, APP_CHANNEL and CLIENT_PACKAGE_NAME and uses networkProxy, so it
     * must run after initGlobalParams and initNetworkManager. It runs on the io thread and
     * delivers its result to AppSecretSubscriber on the main thread.
     */
    private fun getAppSecret() {
        HTStoreFacade.getInstance()
            .networkProxy
            .getApiService(AdApiService::class.java)
            .getAppSecret(
                GlobalParams.APP_ID,
                GlobalParams.APP_CHANNEL,
                GlobalParams.CLIENT_PACKAGE_NAME
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AppSecretSubscriber())
    }

    fun getAppSwitch() {
        // The callback is empty, so the result is not used here.
        BusinessSwitchManager.getAppSwitch { }
    }

    /**
     * 获取搜索id
     */
    fun getSearchId(): String {
        return HTAliasRouter.getInstance().getService(IProductService::class.java)?.getSearchId()
            ?: ""
    }

    /**
     * 获取token
     */
    fun getToken(): String {
        // As a side effect this stores the token in GlobalParams.TOKEN. Both are empty when no
        // user service is registered.
        val service = HTAliasRouter.getInstance()
            .getService(IStoreUserService::class.java)
        GlobalParams.TOKEN = service?.getToken() ?: ""
        return service?.getToken() ?: ""
    }

    private fun initGlobalParams(context: Context, config: HeytapStoreSDKConfig) {
        // The channel is copied into both APP_CHANNEL and CHANNEL. Both version fields get the
        // same fixed value, whatever the host app is.
        GlobalParams.APP_ID = config.sAppId
        GlobalParams.APP_CHANNEL = config.sAppChannel
        GlobalParams.CHANNEL = config.sAppChannel
        GlobalParams.CLIENT_PACKAGE_NAME = context.packageName
        GlobalParams.CLIENT_VERSION_CODE = "406201"
        GlobalParams.APK_VERSION = "406201"
    }

    /**
     * 初始化日志SDK
     */
    private fun initHLogSDK(context: Context) {
        // Any Context that is not an Application skips log SDK setup without notice.
        if (context is Application) {
            val duid = StatisticsUtil.getAnonymousId()
            val cachedDUID = DeviceInfoUtil.getCachedDUID()
            // The cached DUID is used when it is non-null and non-empty; otherwise the statistics
            // anonymous id is used.
            val duidForHLog = if (cachedDUID != null && cachedDUID.isNotEmpty()) {
                cachedDUID
            } else {
                duid
            }
            LogUtils.initHLogSDK(
                context,
                UrlConfig.DEBUG,
                "oppostore",
                "YOUR_HLOG_MODULE_ID",
                "YOUR_HLOG_APP_SECRET",
                duidForHLog
            )
            LogUtils.d(TAG, "initHLogSDK，duidForHLog=$duidForHLog")
        }
    }

    private fun initNetworkManager(
        config: HeytapStoreSDKConfig
    ) {
        // These headers are fixed when the client is built. A null appKey is sent as an empty
        // string.
        val header = mutableMapOf<String, String>()
        header["appId"] = config.sAppId
        header["appKey"] = config.sAppKey ?: ""
        header["s_channel"] = config.sAppChannel
        header["source_type"] = "502"

        // 业务拦截器
        val businessHttpInterceptor =
            BusinessHttpInterceptor.Builder().addCustomHeaders(header).addCustomHeaderProvider {
                // The token and search id are read each time the interceptor calls this provider,
                // not once at setup, so they follow the current login.
                mapOf(
                    "TOKENSID" to getToken(),
                    HttpConst.SEARCH_ID to getSearchId()
                )
            }.build()

        // 业务client
        val okhttpBuilder: OkHttpClient.Builder =
            StoreHttpClient.createClient(config.oBusConfig?.appId ?: 0L, businessHttpInterceptor)
                .newBuilder()

        // The base host comes from whatever UrlConfig.ENV is current at this point.
        HTStoreFacade.getInstance().networkProxy.init(
            UrlConfig.ENV.serverApiHost,
            okhttpBuilder,
            OStoreSDKResponseLoginCheck
        )
    }

    fun bindingUserId() {
        // On success with a non-empty oid, statistics logs in with that oid. A null body or an
        // empty oid leaves statistics unchanged, and a failed request logs statistics out.
        HTStoreFacade.getInstance()
            .networkProxy
            .getApiService(AdApiService::class.java)
            .openAvatar
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResultSubscriber<UserInfo>() {
                override fun onSuccess(t: UserInfo?) {
                    t?.let {
                        if (!it.oid.isNullOrEmpty()) {
                            StatisticsUtil.login(
                                it.oid
                            )
                        }
                    }
                }

                override fun onFailure(e: Throwable?) {
                    super.onFailure(e)
                    StatisticsUtil.logout()

                }
            })
    }

    fun startSdk(context: Context, sdkConfig: HeytapStoreSDKConfig) {
        if (isInit) {
            return
        }
        // This is set before the steps below run, so an exception in any of them still blocks a
        // retry.
        isInit = true
        WifiManagerProxy.hookWifiManager(context)
        initGlobalParams(context = context, config = sdkConfig)
        // 初始化DeviceInfoUtil
        DeviceInfoUtil.initDeviceInfo(context, true)
        initNetworkManager(config = sdkConfig)
        // 获取是否需要SDK权限弹窗提示
        BusinessSwitchManager.getAppConfig()
        // This value comes from the host config and may be overwritten later by the server switch
        // in upDataConfig.
        AppConfig.getInstance().isNeedPermissionTips = sdkConfig.isOpenPermissionTips
        // 获取是否关闭了公用SDK的暗黑模式
        AppConfig.getInstance().isDarkModeEnable = sdkConfig.isCloseDarkMode.not()
        getAppSecret()
        PreInterfaceManager.start()
        // The block runs on a later main-loop turn, so startSdk returns before sensor init, the
        // login check and the config pull take place.
        MainLooper.getMainHandler().post {
            // 初始化传感器
            StorePlatformInit.initSensor(context, sdkConfig)
            // The listener, if set, is told "sensorInit" right after sensor setup.
            sdkConfig.initSuccessListener?.invoke("sensorInit")
            checkLogin()
            // The first lambda binds the user id again on login. The second clears the statistics
            // identity and the ssoid super property.
            OStoreUserCenterProxy.getInstance().registerLoginReceiver({
                bindingUserId()
            }, {
                StatisticsUtil.login("")
                StatisticsUtil.logout()
                StatisticsUtil.registerSuperProperties("ssoid", "")
            })
            isInitSuccess = true
            upDataConfig()
            // This runs after StorePlatformInit.initSensor, so the anonymous-id fallback is read
            // after sensor setup.
            initHLogSDK(context)
            // The privacy event is uploaded only when isFirstAgreeCTA is false.
            if (!SDKBaseConfig.isFirstAgreeCTA) {
                OStoreSDKPrivacyPolicyEventUtil.uploadPrivacyPolicyEvent()
            }
        }
    }

    /**
     * SDK服务端配置信息更新逻辑
     */
    fun upDataConfig() {
        // The outer try catches only exceptions thrown while starting the request. Failures
        // reported through onFail are only logged.
        try {
            configRepository.getRemoteConfig(SDKCommonGlobalConfigViewModel.COMMON_CONFIG_NAME)
                .request(onFail = {
                    LogUtils.i("configSDK 拉取网络数据 失败,原因：$it")
                }) {
                    // This collects keyStr to value pairs. For example,
                    // [{"keyStr":"SDK_PERMISSION_INFORM_SWITCH","value":"1"}] gives a map entry
                    // from that key to "1".
                    val tempMap = mutableMapOf<String, String?>()
                    try {
                        if (it.data != null) {
                            it.data!!.let { data ->
                                if (data.has("configValueByKeyDTOList")) {
                                    data.getAsJsonArray("configValueByKeyDTOList").let { array ->
                                        array.forEach { element ->
                                            if (element is JsonObject) {
                                                // A missing keyStr or value makes get return null,
                                                // and asString then throws, which ends the loop.
                                                // Pairs already collected stay in tempMap.
                                                val keyStr =
                                                    element.get("keyStr").asString
                                                val value =
                                                    element.get("value").asString

                                                // When a key repeats, the later element wins.
                                                tempMap[keyStr] = value
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Parse errors are only logged, and the finally block still applies
                        // whatever was parsed.
                        LogUtils.i("configSDK cast to JsonArray error ")
                    } finally {
                        // 该字段拉取 config 后需要更新全局变量
                        tempMap["SDK_PERMISSION_INFORM_SWITCH"]?.let { value ->
                            if (value.isNotEmpty()) {
                                // "1" sets the tips flag to true and any other non-empty value
                                // sets it to false. An empty or absent value keeps the setting
                                // from startSdk.
                                AppConfig.getInstance().isNeedPermissionTips = value == "1"
                            }
                        }
                    }
                }
        } catch (e: Exception) {
            // 拉取配置出现异常时忽略
        }
    }
}
