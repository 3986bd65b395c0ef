package com.heytap.store.sdk.core

import android.app.Activity
import androidx.fragment.app.Fragment
import com.heytap.store.entity.ProductDetailsBean
import com.heytap.store.sdk.core.service.IStoreDataCallBack

/**
 * Store entry points. As in JFStoreAPI, the activity may be null (nothing opens then); tag and
 * extra default to empty strings.
 */
interface OStoreAPI {

    /**
     * 获取首页
     * @param isNeedBackArrow 是否需要返回图标
     * @param bottomPadding 底部预留高度，不需要预留可传0
     */
    fun getOStoreHomeFragment(activity: Activity?, isNeedBackArrow: Boolean = false, isNeedActionBar: Boolean = true, bottomPadding: Int = 0): Fragment?

    /**
     * 启动首页
     * @param activity
     */
    fun startStoreHomeActivity(activity: Activity?)

    /**
     * 召回隐私协议，清除本地保存的协议相关状态
     * @param callbackReport 是否需要上报打点事件 false：不打点  true：打点
     * @param onResult 结果回调
     */
    fun recallPrivacyPolicy(onResult: (Boolean) -> Unit, callbackReport: Boolean)

    /**
     * Results arrive through the callback rather than a return value.
     */
    fun getNewRecommendProducts(callback: IStoreDataCallBack<MutableList<ProductDetailsBean?>>)

    fun getModelRecommendProducts(callback: IStoreDataCallBack<MutableList<ProductDetailsBean?>>)

    /**
     * 拉起CTA授权弹窗
     * @param ctaType cta类型
     * @param tag - 扩展参数
     * @param extra - 业务想传递的数据
     * @param activity - 上下文
     */
    fun startOStoreCTAActivity(activity: Activity?, ctaType: Int, tag: String? = "", extra: String? = "")
}
