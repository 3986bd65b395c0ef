package com.oppo.store.webview

import androidx.databinding.ViewDataBinding
import com.heytap.store.base.core.activity.StoreBackInterceptActivity
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.share.bean.ShareBean
import jscallback.JsCallback

/**
 * Base of the H5 browser screen: the screen hands a page's login and share requests, with the
 * page's callback, to the page it hosts.
 */
abstract class AbstractWebCallbackActivity : StoreBackInterceptActivity<BaseViewModel, ViewDataBinding>() {

    abstract fun doLogin(callback: JsCallback, isLogin: Boolean)

    abstract fun h5Share(bean: ShareBean, isQuite: Boolean, callback: JsCallback)
}
