/*
 * Implements JFStoreAPI by delegating: the credit and member pages and the sign info go through a
 * new CreditAgentWrapper on each call, the extension info through CreditHelper, and the CTA dialog
 * through JFStoreSdkCtaActivity. Every method except the privacy recall reports its API name with
 * true to CreditStatisticsUtil. The class keeps no state of its own; the privacy recall works only
 * on values stored through SPUtils.
 */
package com.heytap.store.sdk.jfstore

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import com.heytap.store.business.agreement.OStoreSDKPrivacyPolicyEventUtil
import com.heytap.store.platform.tools.GsonUtils
import com.heytap.store.platform.tools.SPUtils
import com.heytap.store.sdk.core.JFStoreAPI
import com.heytap.store.sdk.jfstore.sdk.CreditAgentWrapper
import com.heytap.store.sdk.jfstore.util.CreditHelper
import com.heytap.store.sdk.jfstore.util.CreditStatisticsUtil

class JFStoreAPIProxy : JFStoreAPI {
    /**
     * 召回隐私协议，清除本地保存的协议相关状态
     * @param callbackReport 是否需要上报打点事件 false：不打点  true：打点
     * @param onResult 结果回调
     */
    override fun recallJFStorePrivacyPolicy(onResult: (Boolean) -> Unit, callbackReport: Boolean) {
        // Read before clearValues removes this key; an unset key yields 0, so the recall event
        // then carries "0".
        val oldVersionCode = SPUtils.getInt("agreement_version_code", 0)
        val oldVersion: String = oldVersionCode.toString()
        // Clears the stored agreement version, the CTA status and both privacy-policy flags in one
        // call.
        SPUtils.clearValues(
            "agreement_version_code",
            "sdk_cta_status",
            "privacy_policy_agree",
            "privacy_policy_renew",

        )
        // With reporting on, onResult runs only when the event utility invokes its completion
        // lambda; with reporting off, it runs at once. Either way it receives true.
        if (callbackReport) {
            OStoreSDKPrivacyPolicyEventUtil.addPrivacyPolicyEvent(
                "EVENT_TYPE_RECALL",
                oldVersion,
                System.currentTimeMillis()
            ) {
                onResult.invoke(true)
            }
        } else {
            onResult.invoke(true)
        }

    }

    /**
     * 获取扩展信息
     *
     * @param activity
     * @return
     */
    override fun getExtInfo(activity: Activity?): String? {
        CreditStatisticsUtil.reportCreditApi("getExtInfo", true)
        // CreditHelper's result is handed back as a JSON string built by GsonUtils.
        val extInfo = CreditHelper.getExtInfo(activity)
        return GsonUtils.toJson(extInfo)
    }

    /**
     * 获取签约信息
     * @param activity
     */
    override fun getSignInfo(activity: ComponentActivity?): LiveData<String?>? {
        CreditStatisticsUtil.reportCreditApi("getSignInfo", true)
        // The LiveData is the wrapper's own and is returned unchanged; a null activity is passed
        // through.
        val creditAgent = CreditAgentWrapper()
        return creditAgent.getSignInfo(activity)
    }

    /**
     * 启动积分说明页面
     *
     * @param activity
     */
    override fun startCreditInstructionsActivity(activity: Activity?) {
        // A null activity skips the launch, but the call is still reported; the other start
        // methods below follow the same pattern.
        activity?.let {
            CreditAgentWrapper().startCreditInstructionsActivity(it, null)
        }
        CreditStatisticsUtil.reportCreditApi("startCreditInstructionsActivity", true)
    }

    /**
     * 启动积分历史页面
     *
     * @param activity
     */
    override fun startCreditHistoryActivity(activity: Activity?) {
        activity?.let {
            CreditAgentWrapper().startCreditHistoryActivity(it, null)
        }
        CreditStatisticsUtil.reportCreditApi("startCreditHistoryActivity", true)
    }

    /**
     * 启动积分商城页面
     *
     * @param activity
     */
    override fun startCreditMarketActivity(activity: Activity?) {
        activity?.let {
            CreditAgentWrapper().startCreditMarketActivity(it, null)
        }
        CreditStatisticsUtil.reportCreditApi("startCreditMarketActivity", true)
    }

    /**
     * 启动积分签约页面
     *
     * @param activity
     */
    override fun startCreditSignActivity(activity: Activity?) {
        activity?.let {
            CreditAgentWrapper().startCreditSignActivity(it, null)
        }
        CreditStatisticsUtil.reportCreditApi("startCreditSignActivity", true)
    }

    /**
     * 启动会员页面
     *
     * @param activity
     */
    override fun startMemberActivity(activity: Activity?) {
        activity?.let {
            CreditAgentWrapper().startMemberActivity(it, null)
        }
        CreditStatisticsUtil.reportCreditApi("startMemberActivity", true)

    }

    /**
     * Reported as startCTAActivity rather than by the method name; ctaType, tag and extra pass
     * through unchanged, with tag and extra defaulting to empty strings from JFStoreAPI.
     */
    override fun startJFStoreCTAActivity(activity: Activity?, ctaType: Int, tag: String?, extra: String?) {
        activity?.let {
            JFStoreSdkCtaActivity.startCTAActivity(it, ctaType, tag, extra)
        }
        CreditStatisticsUtil.reportCreditApi("startCTAActivity", true)
    }
}
