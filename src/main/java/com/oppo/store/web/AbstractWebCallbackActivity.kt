/*
 * Declares the callbacks a web-hosting activity must supply to the JavaScript bridge: starting
 * login with a JavaCallJs handle, and showing a share panel or sharing a ShareBean, optionally
 * replying through JavaCallJs.
 */
package com.oppo.store.web

import androidx.databinding.ViewDataBinding
import com.heytap.store.base.core.activity.StoreBackInterceptActivity
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.share.bean.ShareBean
import com.oppo.store.web.jsbridge.javacalljs.JavaCallJs

abstract class AbstractWebCallbackActivity: StoreBackInterceptActivity<BaseViewModel, ViewDataBinding>() {

    abstract fun doLogin(javaCallJs: JavaCallJs, lifecycleOwner: Boolean)
    abstract fun h5SharePannel(shareBean: ShareBean, isShowSharePannel: Boolean)

    abstract fun h5Share(
        shareBean: ShareBean,
        isShowSharePannel: Boolean,
        javaCallJs: JavaCallJs
    )
}
