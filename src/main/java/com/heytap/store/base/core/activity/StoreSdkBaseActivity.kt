/*
 * Base activity for pages that run inside a host app as an SDK, switched on by AppConfig's sdkEnv
 * flag. In SDK mode, onSaveInstanceState stores the channel, appId and night-mode bits. When the
 * page is recreated with the same night mode, onCreate either closes it or asks the init service
 * to selfRecover and then call initBaseView. Otherwise onCreate runs SDKBaseInitAction.action and
 * then initBaseView. In SDK mode, finish goes through the shared callBackToHomeInterceptor when
 * one is set, or else through sdkFinish.
 */
package com.heytap.store.base.core.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log

import androidx.databinding.ViewDataBinding

import com.heytap.store.base.core.http.GlobalParams
import com.heytap.store.base.core.sdk.IOStoreSdkInitService
import com.heytap.store.base.core.sdk.SDKBaseInitAction
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.mvvm.BaseViewModel

abstract class StoreSdkBaseActivity<VM : BaseViewModel, T : ViewDataBinding> : StoreBaseActivity<VM, T>() {

    /**
     * 判断系统浅色、暗黑模式是否变化
     */
    private fun isChangeLightUi(savedInstanceState: Bundle): Boolean {
        // Reads the night bits that onSaveInstanceState wrote, and a missing key reads as 0. A
        // different value means the page was recreated by a light/dark switch rather than by
        // recovery.
        val lastNightMode = savedInstanceState.getInt("lastNightMode")

        //系统浅色、暗黑模式变化
        return lastNightMode != (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }

    /**
     * @description:关闭当前页面
     */
    private fun sdkFinish() {
        // Outside SDK mode this only closes the page. Both branches read the same backtohome
        // extra, and the Bundle branch defaults to an empty string.
        val sdkEnv = AppConfig.getInstance().sdkEnv
        if (sdkEnv) {
            val bundle = intent.extras
           val  success:String? = if (bundle != null) {
                val params = bundle.getString("backtohome", "")
                params
            } else {
                val params : String ? = intent.getStringExtra("backtohome")
                params
            }
            if (success != null) {
                // Only the exact value "1" opens the store home deeplink; null, empty or any other
                // value just closes.
                if (success == "1") {
                    DeeplinkHelper.navigation(this, "appstore://www.shop.example/app/store/home")
                }
            }
        }
        // The page closes in every case, after any navigation.
        super.finish()
    }


    override fun finish() {
        val sdkEnv = AppConfig.getInstance().sdkEnv

        if (!sdkEnv) {
            super.finish()
            return
        }

        // A set interceptor takes the place of sdkFinish: it decides alone whether the page
        // closes, and returning false leaves it open with no home navigation.
        val interceptor = callBackToHomeInterceptor
        if (interceptor != null) {
            if (interceptor.invoke(this, intent)) {
                super.finish()
            }
            return
        }

        //关闭Activity
        sdkFinish()
    }

    /**
     * 分发页面异常回收时是否直接关闭
     * 请稍包页覆写此方法，返回true即可
     * */
    abstract fun isNeedFinishActivityWhenUnexpectedRecovery(): Boolean

    abstract fun sdkInitFinish()

    abstract fun initBaseView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sdkEnv = AppConfig.getInstance().sdkEnv
        //意外退出回收恢复
        if (sdkEnv) {
            // Recovery needs saved state and an unchanged night mode; a theme change falls through
            // to normal init even when channel and appId were saved.
            if (savedInstanceState != null && !isChangeLightUi(savedInstanceState)) {
                val channel = savedInstanceState.getString("channel", "")
                val appId = savedInstanceState.getString("appId", "")
                Log.d("意外退出", "${this.javaClass.simpleName}-onCreate--$channel---$appId")
                // An empty channel or appId, for example from a Bundle saved without these keys,
                // also falls through to normal init.
                if (channel.isNotEmpty() && appId.isNotEmpty()) {
                    //页面意外回收时直接关闭
                    if (isNeedFinishActivityWhenUnexpectedRecovery()) {
                        finish()
                    } else {
                        //sdk初始化单例创建
                        HTAliasRouter.getInstance().getService(IOStoreSdkInitService::class.java)?.selfRecovery(this, appId, channel) {
                            //该页面SDK初始化完成
                            initBaseView()
                        }
                    }
                    // Returning here skips SDKBaseInitAction and the direct initBaseView, so the
                    // view is set up only through the recovery callback.
                    return
                }
            }
        }

        SDKBaseInitAction.action(this)
        initBaseView()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        val sdkEnv = AppConfig.getInstance().sdkEnv
        //意外退出回收恢复的数据
        if (sdkEnv) {
            // These three keys are exactly what onCreate reads back to detect recovery.
            outState.run {
                //后台执行环境
                putString("channel", GlobalParams.APP_CHANNEL)
                putString("appId", GlobalParams.APP_ID)

                //记录当前浅色、暗黑模式，恢复时用于判断是否变化
                putInt("lastNightMode", resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
            }
        }
        super.onSaveInstanceState(outState)
        Log.d("意外退出", "${this.javaClass.simpleName}-onSaveInstanceState")
    }

    companion object {
        /**
         * Process-wide hook shared by every subclass and read only in SDK mode; returning true
         * lets finish close the page.
         */
        var callBackToHomeInterceptor: ((Activity, Intent) -> Boolean)? = null
    }

}
