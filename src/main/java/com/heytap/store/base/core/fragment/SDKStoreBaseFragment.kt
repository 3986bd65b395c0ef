/*
 * Base for the SDK's shell fragments. It saves the global channel and app id with the instance
 * state. When the view is recreated from that state, it asks the SDK init service to recover with
 * those values and then calls sdkInitFinish; a fresh start calls initBaseView instead.
 */
package com.heytap.store.base.core.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.ViewDataBinding
import com.heytap.store.base.core.http.GlobalParams
import com.heytap.store.base.core.sdk.IOStoreSdkInitService
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.mvvm.BaseViewModel

/**
 * Describe: sdk内shell fragment基类
 */
abstract class SDKStoreBaseFragment<VM : BaseViewModel, T : ViewDataBinding> : StoreBaseFragment<VM,T>() {

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("channel",GlobalParams.APP_CHANNEL)
        outState.putString("appId",GlobalParams.APP_ID)
        super.onSaveInstanceState(outState)
        Log.d("意外退出", "ProductDetailFragment-onSaveInstanceState")

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-null bundle means the fragment is being restored, so initBaseView is skipped here
        // and the subclass continues from sdkInitFinish.
        if (savedInstanceState != null) {
            val channel = savedInstanceState.getString("channel", "")
            val appid = savedInstanceState.getString("appId", "")
            // If no init service is registered, the safe call skips recovery and sdkInitFinish is
            // never reached.
            HTAliasRouter.getInstance().getService(IOStoreSdkInitService::class.java)
                ?.selfRecovery(
                    view.context,
                    appid,
                    channel
                ) {
                    sdkInitFinish()
                }
        } else {
            initBaseView()
        }
    }

    abstract fun initBaseView()

    abstract fun sdkInitFinish()
}
