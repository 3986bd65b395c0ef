package com.heytap.store.sdk

import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.platform.tools.LogUtils

/** Takes the host app's secret the store returns at start (SdkInitModel.getAppSecret). */
class AppSecretSubscriber : HttpResultSubscriber<String>() {

    override fun onSuccess(t: String?) {
        appSecret = t ?: ""
    }

    override fun onFailure(e: Throwable?) {
        super.onFailure(e)
        LogUtils.w(SdkInitModel.TAG, "getAppSecret failed: $e")
    }

    companion object {
        /** The last secret received ("" until then). */
        var appSecret = ""
            private set
    }
}
