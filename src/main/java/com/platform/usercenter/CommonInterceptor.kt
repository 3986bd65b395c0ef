/*
 * Builds the common field map attached to each trace event. Visit statistics go in first, and the
 * caller's raw map then overwrites any shared keys. Consent status is always added. Only when that
 * status equals 1 does the map also get the push registration id, open-ID headers and login state.
 * App version and region fields are written last, so they replace same-named raw entries, while
 * "reqpkg" from the raw map is kept.
 */
package com.platform.usercenter

import android.text.TextUtils

import com.heytap.msp.push.HeytapPushManager
import com.heytap.usercenter.accountsdk.AccountAgent
import com.platform.usercenter.api.iprovider.IPublicCtaProvider
import com.platform.usercenter.common.business.GlobalReqPackageManager
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.device.McDeviceInfoUtil
import com.platform.usercenter.mctools.device.McOpenIDHelper
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.mctools.os.McRuntimeEnvironment
import com.platform.usercenter.membersdk.visit.UcVisitAgent
import com.platform.usercenter.membersdk.visit.UcVisitConstant
import com.platform.usercenter.support.account.glue.AccountEntityTransform
import com.platform.usercenter.trace.rumtime.ITraceInterceptor
import com.platform.usercenter.util.ActivityManager
import com.platform.usercenter.util.CommonAccountHelper

import com.alibaba.android.arouter.launcher.ARouter

class CommonInterceptor(
    private val appVersion : String
) : ITraceInterceptor {
    override fun intercept(rawMap: Map<String, String>): Map<String, String> {
        val intercepterMap = HashMap<String, String>()

        // Visit statistics are optional: a failure is only logged, and the event still gets the
        // other fields.
        try {
            var visitMap = UcVisitAgent.getInstance().statisticsMap
            if (visitMap!= null && !visitMap.isEmpty()) {
                intercepterMap.putAll(visitMap)

            }
        } catch (e: Exception) {
            McLogUtil.e("traceInterceptor", "visit is error " + e.message)
        }
        val onsiteType = rawMap[UcVisitConstant.STATISTIC_KEY_PAGE_TYPE]
        if(!TextUtils.isEmpty(onsiteType)) {
            intercepterMap[UcVisitConstant.STATISTIC_KEY_PAGE_TYPE] = rawMap[UcVisitConstant.STATISTIC_KEY_PAGE_TYPE]!!
        }
        // put biz statistic arg
        intercepterMap.putAll(rawMap)

        // The consent provider is looked up through ARouter on every call.
        val ctaProvider = ARouter.getInstance().build("/cta/provider").navigation() as IPublicCtaProvider

        val ctaStatus = ctaProvider.getCtaStatus()
        intercepterMap.put("cta_status", ctaStatus.toString())

        // Without status 1, no device or account identifiers are added; only "cta_status"
        // describes consent.
        if(ctaStatus == 1) {

            val regId = HeytapPushManager.getRegisterID()
            intercepterMap["regid"] =
                if (regId == null) "not init" else regId
            val openMap =
                McOpenIDHelper.getOpenIdHeader(McBaseApp.getContext(), true)
            intercepterMap.putAll(openMap)
            // In the background the account comes from the local database rather than through the
            // account SDK.
            var accountEntity = if (ActivityManager.isForgroundApp()) {
                //须先初始化再读取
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
            // A found account whose ssoid is null still reports login_status "1", but with ssoid
            // "0".
            if (accountEntity != null) {
                intercepterMap["login_status"] = "1"
                intercepterMap["ssoid"] = accountEntity.ssoid ?: "0"
            } else {
                intercepterMap["login_status"] = "0"
                intercepterMap["ssoid"] = "0"
            }
        }
        // A reqpkg supplied in the raw map wins, and the global package name is only a fallback.
        if (!intercepterMap.containsKey("reqpkg")) {
            intercepterMap["reqpkg"] =
                GlobalReqPackageManager.getInstance().getPackageName()
        }

        intercepterMap["app_version"] = appVersion
        intercepterMap["regionMask"] = McRuntimeEnvironment.regionMark
        // The same region value is written under both "curRegion" and "region".
        var curRegion = McDeviceInfoUtil.getCurRegion()
        intercepterMap["curRegion"] = curRegion
        intercepterMap["region"] = curRegion
        intercepterMap["StatisticsHelper.K_ISEXP"] = "false"
        return intercepterMap
    }
}
