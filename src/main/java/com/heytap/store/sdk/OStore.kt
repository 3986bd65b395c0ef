/*
 * Public entry point of the store SDK, used through the lazily created singleton INSTANCE. initSdk
 * stores the host's context and ids and fills in an OBus config if none was given. Only when the
 * privacy check has passed does it initialise StorePlatformInit and SdkInitModel, which together
 * decide isSdkInit. The other methods start store screens, parse deeplinks, update AppConfig
 * switches, sync login or fetch coupon data, mostly by passing the work to StoreDataManager,
 * DeeplinkHelper, AppConfig and OStoreUserCenterProxy.
 */
package com.heytap.store.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.config.CodeConstants
import com.heytap.store.config.Constants
import com.heytap.store.entity.CouponsBean
import com.heytap.store.platform.htrouter.facade.callback.NavigationCallback
import com.heytap.store.sdk.service.IStoreDataCallBack
import com.heytap.store.sdk.service.StoreDataManager
import com.heytap.store.splash.ui.OStoreSdkHomeActivity
import com.heytap.store.splash.ui.StoreHomeFragment
import com.heytap.store.usercenter.OStoreUserCenterProxy
import com.heytap.store.usercenter.login.IHeyTapLoginCallback

/**
 * The private constructor means the only instance is INSTANCE.
 */
class OStore private constructor() {
    /**
     * Null until initSdk runs. initAfterCatPermission skips all startup work while it is null.
     */
    var mContext: Context? = null
    var sAppId: String = ""
    var sAppChannel: String = ""
    var imei: String = ""

    /**
     * 是否需要通过uikit 设置商城模块内的主题色，默认false
     * true ：需要uikit参与设置；false 不需要uikit参与设置
     */
    var isNeedChangeThemeFromUikit: Boolean = false

    companion object {
        /**
         * Null until initSdk runs. After that it is the OBus config's appId, or 0 when that is
         * null.
         */
        var oBusAppId: Long? = null
        /**
         * SYNCHRONIZED lazy makes concurrent first accesses share one OStore.
         */
        val INSTANCE: OStore by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            OStore()
        }
    }

    /**
     * sdk初始化方法
     *
     * @param sdkConfig SDK初始化配置参数
     */
    fun initSdk(sdkConfig: SDKConfig) {

        mContext = sdkConfig.mContext
        this.sAppChannel = sdkConfig.sAppChannel
        sAppId = sdkConfig.sAppId
        // A missing OBus config is replaced before oBusAppId is read, so that field always gets a
        // non-null value here.
        if (sdkConfig.oBusConfig == null) {
            sdkConfig.oBusConfig = SDKOBusConfig(0L, "YOUR_OBUS_APP_CODE", "YOUR_OBUS_APP_SECRET")
        }
        oBusAppId = sdkConfig.oBusConfig?.appId ?: 0L
        //用户已同意隐私权限政策之后才能初始化
        if (sdkConfig.mIsCtaCheckPass) {
            initAfterCatPermission(sdkConfig)
        }
    }

    /**
     * 同意权限申请之后在进行初始化操作
     *
     * @param config SDKConfig
     */
    private fun initAfterCatPermission(config: SDKConfig) {
        mContext?.let {
            // The platform layer is initialised before SdkInitModel.startSdk, using the
            // application context rather than the passed-in one.
            StorePlatformInit.init(it.applicationContext as Application)
            SdkInitModel.startSdk(it, config)
        }
    }

    /**
     * 对外提供获取是否初始化的接口
     *
     * @return 返回是否初始化
     */
    fun isSdkInit(): Boolean {
        // Both parts must be initialised. Platform-only initialisation still returns false.
        return StorePlatformInit.isInit() && SdkInitModel.isInit()
    }

    /**
     * 获取HeyTap-Store商城首页的Fragment实例
     *
     * @param activity 当前在显示的acitivty
     * @param isNeedBackArrow 是否在首页fragment顶部显示返回箭头图片
     * @param isNeedActionBar 是否在首页fragment顶部显示actionBar
     * @param bottomPadding 首页fragment底部预留高度
     * @return 获取首页的Fragment
     */
    fun getStoreHomeFragment(
        activity: Activity?, isNeedBackArrow: Boolean = false, isNeedActionBar: Boolean = true, bottomPadding: Int = 0
    ): Fragment? {
        // The activity is only checked for null and is not used to build the fragment. A null
        // activity returns null.
        activity?.let {
            val fm1 = StoreHomeFragment()
            val bundle = Bundle()
            bundle.putBoolean(Constants.ISNEED_BACKARROW, isNeedBackArrow)
            bundle.putBoolean(Constants.ISNEED_ACTIONBAR, isNeedActionBar)
            bundle.putInt(Constants.BOTTOM_PADDING, bottomPadding)
            fm1.arguments = bundle
            return fm1
        }
        return null
    }

    /**
     * 查看商城首页
     *
     * @param activity 当前在显示的acitivty
     */
    fun startStoreHomeActivity(activity: Activity?) {
        // A null activity makes this a silent no-op. The same holds for the coupon and order
        // launchers below.
        activity?.let {
            activity.startActivity(Intent(activity, OStoreSdkHomeActivity::class.java))
        }
    }

    /**
     * 跳转I币优惠券页
     *
     * @param activity 当前在显示的acitivty
     */
    fun startCounponActivity(activity: Activity?) {
        activity?.let {
            StoreDataManager.INSTANCE.startCodePageActivity(CodeConstants.SDK_IOT_COUPON_URL, activity)
        }
    }

    /**
     * 跳转I币订单页
     *
     * @param activity 当前在显示的acitivty
     */
    fun startOrderPageActivity(activity: Activity?) {
        activity?.let {
            StoreDataManager.INSTANCE.startCodePageActivity(CodeConstants.SDK_IOT_ORDER_URL, activity)
        }
    }

    /**
     * 函数功能描述: SDK内部deeplink解释方法
     *
     * @param activity 当前在显示的acitivty
     * @param schameUrl deeplink 的链接
     * @param callback 跳转回调
     */
    fun deepLinkInterpreter(
        activity: Activity? = null, schameUrl: String? = null, callback: NavigationCallback? = null
    ) {
        // Does nothing, and never calls callback, unless both activity and schameUrl are non-null.
        // The link is URL-decoded before it is handed to DeeplinkHelper.
        if (activity != null && schameUrl != null) {
            DeeplinkHelper.navigation(activity, Uri.decode(schameUrl), null, false, 0, null, null, callback)
        }
    }

    /**
     *  函数功能描述: 设置推荐个性化开关
     *
     * @param isOpenRecommend 是否开启推荐个性化开关
     */
    fun setRecommendPersonal(isOpenRecommend: Boolean) {
        AppConfig.getInstance().setIsOpenRecommendSwitch(isOpenRecommend)
    }

    /**
     * 函数功能描述: 设置是否开启权限提示
     *
     * @param isNeedPermissionTips 是否开启权限提示
     */
    fun setPermissionTips(isNeedPermissionTips: Boolean) {
        AppConfig.getInstance().setIsNeedPermissionTips(isNeedPermissionTips)
        // Pushes the new setting to SdkInitModel only if it is already initialised.
        if (SdkInitModel.isInit()) {
            SdkInitModel.upDataConfig()
        }
    }

    /**
     * 函数功能描述: 设置是否开启采集
     *
     * @param sensors_on 是否开启采集
     */
    fun setSensorsOn(sensors_on: Boolean) {
        // Only stores the flag in AppConfig.
        AppConfig.getInstance().sensors_on = sensors_on
    }

    /**
     * 注册开放SDK的登录回调，并同步登录状态
     */
    fun registerUserCenter(callback: IHeyTapLoginCallback?) {
        // Registers first, then syncs, so the current login state is applied right after the
        // callback is set.
        OStoreUserCenterProxy.getInstance().registerOpenSDK(callback)
        syncLoginStatus()
    }

    fun syncLoginStatus() {
        OStoreUserCenterProxy.getInstance().syncLoginStatus()
    }

    /**
     * 通知商城各种支付成功，关闭商城支付界面
     *
     * @param context
     */
    fun notifySDKPayResult(context: Context) {
        // Pay results are signalled by launching DeepLinkInterpreterActivity with ACTION_VIEW and
        // the "finishTopWebview" URI as its data.
        val intent = Intent(context, DeepLinkInterpreterActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse("finishTopWebview")
        context.startActivity(intent)
    }

    /**
     * 函数功能描述:  主动拉取优惠券数据
     *
     * @param back 数据返回 IStoreDataCallBack 接口
     */
    fun getCouponsData(back: IStoreDataCallBack<CouponsBean>) {
        // The caller's callback is wrapped in CouponsDataCallback before the request goes to
        // StoreDataManager.
        StoreDataManager.INSTANCE.getCounponsData(CouponsDataCallback(back))
    }
    
    /**
     * 函数功能描述:  切换环境
     *
     * @param env 环境
     */
    fun switchEnv(env: Int) {
        // Passes the environment code straight to UrlConfig.ENV.
        UrlConfig.ENV.switchEnv(env)
    }
}
