package com.heytap.store.sdk.core

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData

/**
 * Entry points for the credit store pages. Every activity parameter is nullable; JFStoreAPIProxy
 * skips the page launch when it is null but still reports the call. tag and extra default to empty
 * strings and may also be null.
 */
interface JFStoreAPI {

    /**
     * 召回隐私协议，清除本地保存的协议相关状态
     * @param callbackReport 是否需要上报打点事件 false：不打点  true：打点
     * @param onResult 结果回调
     */
    fun recallJFStorePrivacyPolicy(onResult: (Boolean) -> Unit, callbackReport: Boolean)

    /**
     * 获取扩展信息
     * @param activity : 业务方应用的activity
     */
    fun getExtInfo(activity: Activity?): String?

    /**
     * 获取签约信息
     * @param activity : 业务方应用的activity
     */
    fun getSignInfo(activity: ComponentActivity?): LiveData<String?>?

    /**
     * 启动积分说明页面
     * @param activity : 业务方应用的activity
     */
    fun startCreditInstructionsActivity(activity: Activity?)

    /**
     * 启动积分历史页面
     * @param activity : 业务方应用的activity
     */
    fun startCreditHistoryActivity(activity: Activity?)

    /**
     * 启动积分商城页面
     * @param activity : 业务方应用的activity
     */
    fun startCreditMarketActivity(activity: Activity?)

    /**
     * 启动积分签约页面
     * @param activity : 业务方应用的activity
     */
    fun startCreditSignActivity(activity: Activity?)

    /**
     * 启动会员页面
     * @param activity : 业务方应用的activity
     */
    fun startMemberActivity(activity: Activity?)


    /**
     * 拉起CTA授权弹窗
     * @param ctaType cta类型
     * @param tag - 扩展参数
     * @param extra - 业务想传递的数据
     * @param activity - 上下文
     */
    fun startJFStoreCTAActivity(activity: Activity?, ctaType: Int, tag: String? = "", extra: String? = "")
}
