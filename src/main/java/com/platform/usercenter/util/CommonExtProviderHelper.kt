/*
 * Gathers helpers that other modules call for device, region, push, VIP and account values, and
 * sets up event tracing. init resolves the statistics provider through ARouter and starts its
 * statistics SDK. It then builds an AutoTraceNew with three interceptors and the disk I/O
 * executor, and stores it in autoTrace. upload later uses that tracer, so init has to run before
 * upload. The login-status interceptor calls ssoid for every intercepted event, reading the
 * account after initializing the account SDK in the foreground, or from the database otherwise.
 */
package com.platform.usercenter.util

import android.content.Context
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.heytap.msp.push.HeytapPushManager
import com.heytap.usercenter.accountsdk.AccountAgent
import com.heytap.vip.sdk.storage.BsSpHelper
import com.torlevex.usercenter.api.provider.IPublicStatisticProvider
import com.torlevex.usercenter.api.provider.IVipProvider
import com.platform.usercenter.CommonInterceptor
import com.platform.usercenter.EventResultInterceptor
import com.platform.usercenter.UcCommonInit
import com.platform.usercenter.UploadFactory
import com.platform.usercenter.mcbasic.mvvm.AppExecutors
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.device.McDeviceInfoUtil
import com.platform.usercenter.mctools.device.McOpenIDHelper
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.support.account.glue.AccountEntityTransform
import com.platform.usercenter.trace.rumtime.AutoTraceNew
import com.platform.usercenter.trace.rumtime.ITraceInterceptor
import com.platform.usercenter.vip.utils.JsDomainsWhitelistHelper
import com.platform.usercenter.vip.utils.VipInstantHelper
import statistics.UcDcsStatisticsConfig

object CommonExtProviderHelper {
    private const val TAG = "CommonExtProviderHelper"
    private const val VALUE_1 = "1"
    private const val VALUE_0 = "0"
    private const val LOGIN_STATUS = "login_status"
    private const val SSO_ID = "ssoid"
    /**
     * Null until init assigns it; upload dereferences it with !!, so calling upload before init
     * throws NullPointerException.
     */
    private var autoTrace: AutoTraceNew? = null

    fun getWifiSsid(): String {
        // The route is looked up on every call; nothing is cached here.
        val vipProvider = ARouter.getInstance()
            .build("/vip/provider")
            .navigation() as IVipProvider
        return vipProvider.wifiSsid()
    }

    fun getBuzRegion(): String {
        return McDeviceInfoUtil.getCurRegion()
    }

    fun refreshWhiteList() {
        JsDomainsWhitelistHelper.sendReq(null)
    }

    fun upload(map: MutableMap<String, String>) {
        val traceNew = autoTrace
        traceNew!!.upload(map)
    }

    fun getOpenId(): String {
        // Takes the first non-empty of GUID, then APID, then OUID; when GUID and APID are both
        // empty, OUID is returned as is, even if it is empty too.
        var id = McOpenIDHelper.getGUID()
        if (TextUtils.isEmpty(id)) {
            id = McOpenIDHelper.getAPID()
            if (TextUtils.isEmpty(id)) {
                id = McOpenIDHelper.getOUID()
            }
        }
        return id
    }

    fun instantVerson(): String {
        return VipInstantHelper.getInstantVersion()
    }

    /**
     * 获取推送设备 id
     */
    fun getRegisterID(): String {
        return HeytapPushManager.getRegisterID()
    }

    private fun ssoid(): String {
        // When UcCommonInit.isCta is false no account is read at all, and the interceptor records
        // the event as logged out.
        if (!UcCommonInit.isCta) {
            return VALUE_0
        }
        try {
            // In the foreground the account SDK is initialized before AccountAgent is queried; in
            // the background the stored database entity is used without touching the SDK.
            val publicAccountEntity =
                if (ActivityManager.isForgroundApp()) {
                    //判断是前台时尝试初始化
                    CommonAccountHelper.initAccountSdk(McBaseApp.getContext())
                    AccountEntityTransform.parseAccountEntity2Entity(
                        AccountAgent.getAccountEntity(
                            McBaseApp.getContext(),
                            ""
                        )
                    )
                } else {
                    CommonAccountHelper.getDbAccountEntity(McBaseApp.getContext())
                }
            // A null entity and a null ssoid both become "0", the same value the catch returns, so
            // not logged in and failure look alike to callers.
            return publicAccountEntity?.ssoid ?: VALUE_0
        } catch (throwable: Throwable) {
            McLogUtil.e(TAG, "account is error = " + throwable.message)
            return "0"
        }
    }

    fun init(context: Context, appVersion: String) {
        val publicStatisticProvider = ARouter.getInstance()
            .build("/PublicStatistic/provider")
            .navigation() as IPublicStatisticProvider
        // The statistics SDK runs in debug mode whenever the environment is not release.
        publicStatisticProvider.initUcDcsStatistics(
            UcDcsStatisticsConfig.Builder(
                context.applicationContext,
                127900
            ).setDebug(!UcCommonInit.isReleaseEnv).build()
        )
        // Interceptors are registered in this order: common fields from appVersion, then login
        // status, then event result.
        val builder = AutoTraceNew.Builder(
            UploadFactory(publicStatisticProvider)
        )
            .addTraceInterceptor(CommonInterceptor(appVersion))
            .addTraceInterceptor(object : ITraceInterceptor {
                // 在埋点数据中补充登录状态和 ssoid
                override fun intercept(rawMap: MutableMap<String, String>): MutableMap<String, String> {
                    // Works on a copy, so the map passed in is left unchanged.
                    val map = rawMap.toMutableMap()

                    val ssoid = ssoid()
                    // Example: ssoid "0" gives login_status "0" and ssoid "0"; ssoid "12345" gives
                    // login_status "1" and ssoid "12345".
                    if ("0" == ssoid) {
                        map[LOGIN_STATUS] = VALUE_0
                        map[SSO_ID] = VALUE_0
                    } else {
                        map[LOGIN_STATUS] = VALUE_1
                        map[SSO_ID] = ssoid
                    }
                    return map
                }
            })
            .addTraceInterceptor(EventResultInterceptor())
        // A later init call builds a new tracer and replaces the one stored here.
        autoTrace = builder.uploadExecutor(AppExecutors.getInstance().diskIO()).create()
    }

    fun getSwitchStatus(serviceName: String): Boolean {
        // Looks up serviceName through BsSpHelper as a Boolean, passing true along with the key.
        return BsSpHelper.getSpValue(McBaseApp.getContext(), serviceName, true, Boolean::class.java)
    }
}
