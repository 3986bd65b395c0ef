/*
 * Router-provided entry point into the RN layer: it maps URLs to RN pages or routes, builds
 * fragments and launch bundles, sends events to RN components, and prepares bundle downloading and
 * native library loading. Several methods come as overloads that differ only by an options map or
 * a numeric code.
 */
package com.heytap.store.business.rn.service

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.heytap.store.platform.htrouter.facade.Postcard
import com.heytap.store.platform.htrouter.facade.template.IProvider
import org.json.JSONObject

interface IRNService : IProvider {
    fun processToRNByUrl(url: String, options: Map<String, Any?>? = null ): Bundle?

    fun processToRN(contextParam: Context, postcard: Postcard): Boolean
    /**
     * pageName defaults to an empty string, so a bundle can be checked without naming a page.
     */
    fun checkBundleExist(bundleName : String, pageName: String = ""): Boolean


    fun bundleDownloadInit()
    /**
     * The sendMsgToRn overloads differ in whether a numeric code is passed and whether the payload
     * is a JSONObject; type defaults to "status", and extra key/value pairs can be passed through
     * list.
     */
    fun sendMsgToRn(componentName : String, event : String, code : Int, type : String = "status", data : Any? = null, list: List<Pair<String, Any?>>? = null)
    fun sendMsgToRn(componentName : String, event : String, type: String = "status", data : Any? = null, list: List<Pair<String, Any?>>? = null)
    fun sendMsgToRn(componentName : String, event : String, code : Int, data: JSONObject)
    fun getRnFragment(url : String): Fragment
    /**
     * A one-argument call such as getRnFragment(url) resolves to the single-parameter overload
     * above, because Kotlin prefers the candidate that fills in fewer default parameters.
     */
    fun getRnFragment(url : String, options: Map<String, Any?>? = null): Fragment
    fun addRnFragmentLifecycleListener(fragment: Fragment, listener: FragmentLifecycleListener)
    fun setRnRouterAbData(key: String?, isGoNCRN: Boolean)
    fun getRnIntentBundle(componentName : String, bundleName: String, originalURL : String? = null, options: Map<String, Any?>? = null): Bundle
    fun navigationRNActivity(context : Activity, url: String, defUrl : String? = null): Boolean
    /**
     *提供通用业务通过url判断是否需要跳转到RN页面
     */
    fun navigationRNActivity(context : Activity, url: String, defUrl : String? = null, options: Map<String, Any?>? = null): Boolean
    fun showBottomPopView(activity : Activity, title: String, subTitle: String, keyName: String? = null, options: Map<String, Any?>? = null)
    fun getRNRouterConfig(invoke: Boolean)
    fun haveRNRouter(url : String?) : Boolean

    fun initSoLoader(context: Context, rnDebug: Boolean)
}
