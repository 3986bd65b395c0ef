/*
 * Hosts the store home screen as a full-screen activity reached through its router path. onCreate
 * lets the base class run first, logs any restored channel and app id, then makes the status bar
 * transparent with light bars drawn under content. onCreateActivityFragment removes any fragment
 * already in the container and adds a fresh StoreHomeFragment flagged to show a back arrow, so
 * only one instance remains after recreation. The loading view and app bar are turned off, and so
 * is finishing on unexpected recovery.
 */
package com.heytap.store.splash.ui

import android.graphics.Color
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import android.view.View
import com.heytap.store.base.core.activity.StoreSdkBaseActivity
import com.heytap.store.config.Constants
import com.heytap.store.platform.htrouter.facade.annotations.Route
import com.heytap.store.splash.databinding.HeytapStoreHomeActivityBinding
import com.heytap.store.splash.viewmodel.StoreHomeViewModel
import com.oplus.member.R

@Route(path = "/sdkHomecomponent/SDKHomeActivity")
class OStoreSdkHomeActivity :
    StoreSdkBaseActivity<StoreHomeViewModel, HeytapStoreHomeActivityBinding>() {

    override val layoutId: Int = R.layout.heytap_store_home_activity

    override val needLoadingView: Boolean = false

    /**
     * Returning false asks the base class to keep this activity after an unexpected recovery
     * instead of finishing it.
     */
    override fun isNeedFinishActivityWhenUnexpectedRecovery(): Boolean {
        return false
    }

    override val needAppBar: Boolean = false

    override fun createViewModel(): StoreHomeViewModel {
        return getActivityScopeViewModel(StoreHomeViewModel::class.java)
    }

    override fun initBaseView(): Unit = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //外部异常恢复时 saveInstanceState 获取值
        savedInstanceState?.apply {
            Log.d("意外退出","OStoreSdkHomeActivity---onCreate----"+savedInstanceState.getString("channel","GlobalParams.APP_CHANNEL")+"---"+savedInstanceState.getString("appId","GlobalParams.APP_ID"))
        }
        //设置 activity 沉浸式状态栏
        val decorView = window.decorView
        // The light flags draw dark status and navigation bar icons. LAYOUT_FULLSCREEN lets
        // content extend under the status bar, which the transparent colour then shows through.
        val option = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        decorView.systemUiVisibility = option
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun onCreateActivityFragment() {
        // 异常恢复，Fragment never save需要特殊处理
        val existedFragment = supportFragmentManager.findFragmentById(R.id.fl_heytap_sdk_home)
        if (existedFragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(existedFragment).commitNow()
        }
        val fragment = StoreHomeFragment()
        val bundle = Bundle()
        // Makes StoreHomeFragment pass isBackArrow as true to its ActionBarHelper.
        bundle.putBoolean(Constants.ISNEED_BACKARROW, true)
        fragment.arguments = bundle
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        transaction.add(R.id.fl_heytap_sdk_home, fragment)
            .commit()
    }

    /**
     * This two-argument overload only logs and stores nothing in either bundle.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        Log.d("意外退出", "OStoreSdkHomeActivity---onSaveInstanceState")
    }

    override fun sdkInitFinish() {
    }
}
