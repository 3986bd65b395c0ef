/*
 * Exposes native actions to web pages: each method marked @JSBridgeInterface takes the page's JSON
 * argument and the name of a JavaScript callback. It does its work against the WebView's Activity
 * or the pay, location, scan and risk-control services. Where it answers, it reports through
 * mHeyTapJSInterfaceManager.invokeJavaScriptCallback, with code 0 for success and, in most failure
 * paths, 1. The manager supplies the WebView, whose context hosts the page, and the web fragment
 * used for pre-fetched data, loading dialogs and visibility; heytapPayDisposable is the only other
 * state. Several replies arrive later through listener lambdas or RxBus events, so a method can
 * return before its callback fires, and some methods return with no callback when inputs or the
 * Activity are missing.
 */
package com.oppo.store.web.jsbridge.jscalljava

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.MutableContextWrapper
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.view.KeyEvent
import androidx.core.app.NotificationManagerCompat
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.google.gson.Gson
import com.heytap.store.base.core.util.DeviceInfoUtil
import com.heytap.store.base.core.util.GotoSettingsUtil
import com.heytap.store.base.core.util.GsonUtils
import com.heytap.store.base.core.util.RiskControlUtil
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.base.core.util.permission.PermissionDialog
import com.heytap.store.base.core.util.permission.PermissionUtil
import com.heytap.store.base.core.util.thread.AppThreadExecutor
import com.heytap.store.base.core.util.thread.MainLooper
import com.heytap.store.pay.IStorePayService
import com.heytap.store.pay.PayCallBack
import com.heytap.store.pay.PayCheckDataBean
import com.heytap.store.platform.barcode.ScanScheduler
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.location.base.ILocation
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.LogUtils
import com.oplus.member.R
import com.oppo.store.web.TransparentWebBrowserActivity
import com.oppo.store.web.util.showPermissionTipsDialog
import io.reactivex.disposables.Disposable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

/**
 * Keeps no copy of the WebView or fragment; both are read from the manager on every call, so each
 * result depends on what is attached at that moment.
 */
class HeyTapBusinessJSInterface(private val mHeyTapJSInterfaceManager: HeyTapJSInterfaceManager) {
    companion object {
        private val TAG = HeyTapBusinessJSInterface::class.java.simpleName
    }

    /**
     * Pending subscription for the single heytapResponse event after heytapPay; each new heytapPay
     * call disposes it and sets a new one, so only the latest callback name gets the reply.
     */
    private var heytapPayDisposable: Disposable? = null

    /**
     * Unwraps a MutableContextWrapper so callers get its base context instead of the wrapper;
     * returns null when no WebView is attached.
     */
    private fun getContext(): Context? {
        mHeyTapJSInterfaceManager.webView?.apply {
            if (context is MutableContextWrapper) {
                return (context as MutableContextWrapper).baseContext
            }
            return context
        }
        return null
    }

    @JSBridgeInterface
    fun actionAfterClose(data: JSONObject, jsCallbackMethodName: String?) {
        // Uses the raw WebView context, not getContext(), so a MutableContextWrapper is not
        // unwrapped here and finish() runs only when the context itself is an Activity.
        val context = mHeyTapJSInterfaceManager.webView?.context ?: return
        // An absent or unknown action still closes the page; only the address actions also
        // broadcast. Add and edit share the single addAddress tag, so subscribers cannot tell them
        // apart.
        when (data.optString("action", "")) {
            "addAddress", "editAddress" -> {
                val dataObject = data.optJSONObject("data")
                // Posts the nested data object, which is null when the page sends no data key.
                RxBus.get().post(RxBus.Event("addAddress", dataObject))
            }
            "deleteAddress" -> {
                val dataObject = data.optJSONObject("data")
                RxBus.get().post(RxBus.Event("deleteAddress", dataObject))
            }
        }
        // The event is posted before finish(), so it goes out even though the page is closing.
        if (context is Activity) {
            context.finish()
        }
    }

    @JSBridgeInterface
    fun bridgeData(jsonData: JSONObject, jsCallbackMethodName: String?) {
        LogUtils.i("bridgeData", "接口前置 h5端调用 ->" + jsonData)
        val context = getContext() as Activity?

        if (context == null ||
            context.isFinishing
        ) {
            // Reports code 1 without touching the fragment when the Activity is gone or already
            // finishing.
            mHeyTapJSInterfaceManager.invokeJavaScriptCallback(
                jsCallbackMethodName,
                1,
                "acitvity is finish or not WebBrowserActivity"
            )
            return
        }

        // optString yields an empty string for a missing tag, which the check below rejects.
        val tag = jsonData.optString("tag")
        val webFragment = mHeyTapJSInterfaceManager.webFragment
        if (webFragment == null) {
            mHeyTapJSInterfaceManager.invokeJavaScriptCallback(jsCallbackMethodName, 1, "webBrowserFragment is finish or not WebBrowserActivity")
            return
        }
        if (tag.isEmpty()) {
            mHeyTapJSInterfaceManager.invokeJavaScriptCallback(jsCallbackMethodName, 1, "tag can not to be empty")
            return
        }
        // The fragment answers through this lambda with a code, message and raw result string, so
        // the JS callback fires from inside it rather than from this method.
        webFragment.getPreInterfaceByWeb(tag) { code, message, result ->

            LogUtils.i("bridgeData", "接口前置 返回给js端 :$jsonData 请求结果 code :$code\n message :$message")

            // With no result body the fragment's own code is passed through unchanged, so the page
            // sees the upstream code as is.
            if (result.isNullOrEmpty()) {
                mHeyTapJSInterfaceManager.invokeJavaScriptCallback(jsCallbackMethodName, code, message, null)
                return@getPreInterfaceByWeb
            }
            try {
                // A non-empty result is parsed as a JSON object and sent with code 0 whatever code
                // the fragment gave; for example code 2 with body {"a":1} reaches JS as code 0
                // with that object.
                val json = JSONObject(result)
                mHeyTapJSInterfaceManager.invokeJavaScriptCallback(jsCallbackMethodName, 0, message, json)
            } catch (e: JSONException) {
                // A body that is not a JSON object, such as an array or plain text, becomes code 1
                // with the parse error appended to the message.
                mHeyTapJSInterfaceManager.invokeJavaScriptCallback(jsCallbackMethodName, 1, "$message  turn to json error :$e")
                e.printStackTrace()
            }
        }
    }

    @JSBridgeInterface
    fun buildSignHeaders(data: JSONObject?, jsCallbackMethodName: String?) {
        // All work runs as a background task from AppThreadExecutor, so this method returns at
        // once and the callback is invoked from that task.
        AppThreadExecutor.getInstance().executeNormalTask {
            if (data == null) {
                mHeyTapJSInterfaceManager.invokeJavaScriptCallback(
                    jsCallbackMethodName,
                    1,
                    "h5 data is empty"
                )
                return@executeNormalTask
            }
            // Declared var because a non-JSON body is folded into the URL below.
            var url = data.optString("url")
            if (TextUtils.isEmpty(url)) {
                mHeyTapJSInterfaceManager.invokeJavaScriptCallback(
                    jsCallbackMethodName,
                    1,
                    "url is empty"
                )
                return@executeNormalTask
            }
            val header = data.optString("header")
            val headerMap: MutableMap<String, String> = HashMap()
            // header is parsed as a JSON object into a map, and every value, numbers included, is
            // turned into a string with toString() before signing.
            val map = GsonUtils.jsonToObject(header, headerMap.javaClass) as Map<String, Any>
            for (key in map.keys) {
                headerMap[key] = map[key].toString()
            }
            var body = data.optString("body")
            // A body that is not valid JSON is treated as a query string: url a?x=1 with body y=2
            // becomes a?x=1&y=2, url a becomes a?y=2, and the body is then signed as empty.
            if (!TextUtils.isEmpty(body) && !GsonUtils.isJSONValid(body)) {
                url = if (url.contains("?")) "$url&$body" else "$url?$body"
                body = ""
            }

            // The method name is upper-cased, so get and GET sign the same way; a missing type
            // becomes an empty string.
            val type = data.optString("type")
            val signHeaders = RiskControlUtil.getCommonSignHeaders(
                ContextGetterUtils.getApp(), type.uppercase(Locale.getDefault()), body, url, headerMap
            )
            // A null or empty header map is reported as code 1 rather than returned as an empty
            // object.
            if (signHeaders.isNullOrEmpty()) {
                mHeyTapJSInterfaceManager.invokeJavaScriptCallback(
                    jsCallbackMethodName,
                    1,
                    "get sign header is empty"
                )
                return@executeNormalTask
            }

            // On success the signed headers go back as a flat JSON object built from the map.
            val jsonObject = JSONObject(signHeaders)
            mHeyTapJSInterfaceManager.invokeJavaScriptCallback(
                jsCallbackMethodName,
                0,
                "",
                jsonObject
            )
        }

    }

    @JSBridgeInterface
    fun clipboard(data: JSONObject?, jsCallbackMethodName: String?) {
        // A null argument ends the call with no callback at all.
        if (data == null) {
            return
        }
        val context = mHeyTapJSInterfaceManager.webView?.context ?: return
        // Reads the clipboard on the calling thread; only the reply is posted to the UI thread.
        val text = DeviceInfoUtil.getClipboardContent(context)
        MainLooper.runOnUiThread {
            try {
                val result = JSONObject()
                // The page reads the clipboard content under the key text.
                result.put("text", text)
                mHeyTapJSInterfaceManager.invokeJavaScriptCallback(
                    jsCallbackMethodName,
                    0,
                    "",
                    result,
                )
            } catch (e: JSONException) {
                mHeyTapJSInterfaceManager.invokeJavaScriptCallback(
                    jsCallbackMethodName,
                    1,
                    e.message,
                )
            }
        }
    }

    @JSBridgeInterface
    fun deviceFingerprint(data: JSONObject?, jsCallbackMethodName: String?) {
        // A null argument ends the call with no callback.
        if (data == null) {
            return
        }
        val context = mHeyTapJSInterfaceManager.webView?.context ?: return

        // The token request starts on the UI thread; its answer comes back later through the
        // callback object below.
        MainLooper.runOnUiThread {
            RiskControlUtil.getToken(
                context,
                object : RiskControlUtil.IRiskResultCallback {
                    // The failure code and message come from RiskControlUtil unchanged, so the
                    // code the page sees need not be 1.
                    override fun onFail(code: Int, message: String) {
                        mHeyTapJSInterfaceManager.invokeJavaScriptCallback(
                            jsCallbackMethodName,
                            code,
                            message,
                        )
                    }

                    override fun onSuccess(token: String) {
                        try {
                            val result = JSONObject()
                            // The token is returned under the key fp.
                            result.put("fp", token)
                            mHeyTapJSInterfaceManager.invokeJavaScriptCallback(
                                jsCallbackMethodName,
                                0,
                                "",
                                result,
                            )
                        } catch (e: JSONException) {
                            mHeyTapJSInterfaceManager.invokeJavaScriptCallback(
                                jsCallbackMethodName,
                                1,
                                e.message,
                            )
                        }
                    }
                },
            )
        }
    }

    @JSBridgeInterface
    fun enablePush(
        data: JSONObject,
        jsCallbackMethodName: String?
    ) {
        LogUtils.i("enablePush invoke data is $data")
        try {
            // Uses the unwrapped context; a missing WebView gives code 1 with an empty message.
            val context = getContext()
            if (context != null) {
                val result = JSONObject()
                //判断通知栏是否开启
                val manager = NotificationManagerCompat.from(context)
                // enable is 1 when notifications are allowed for the app and 0 otherwise; the call
                // itself still replies code 0 in both cases.
                if (manager.areNotificationsEnabled()) {
                    // 开启
                    result.put("enable", 1)
                } else {
                    // 关闭
                    result.put("enable", 0)
                }
                mHeyTapJSInterfaceManager.invokeJavaScriptCallback(jsCallbackMethodName, 0, "", result)
            } else {
                mHeyTapJSInterfaceManager.invokeJavaScriptCallback(jsCallbackMethodName, 1, "")
            }
        } catch (e: Exception) {
            // Any exception from context lookup, the notification check or JSON building is
            // reported as code 1 with its message.
            mHeyTapJSInterfaceManager.invokeJavaScriptCallback(jsCallbackMethodName, 1, e.message)
        }
    }

    @JSBridgeInterface
    fun getLocation(data: JSONObject?, jsCallbackMethodName: String?) {
        val context = mHeyTapJSInterfaceManager.webView?.context
        // Without an Activity the method returns and the page gets no reply.
        val activity = context as? Activity ?: return
        val isNeedShowPermissionTips =
            AppConfig.getInstance().isNeedShowPermissionTips(Manifest.permission.ACCESS_FINE_LOCATION)
        // When the pre-permission explanation is still wanted, the dialog is shown first and the
        // whole method is re-entered on confirm; cancel does nothing and leaves the page without a
        // reply.
        if (isNeedShowPermissionTips) {
            val title = activity.getString(R.string.before_permission_ask_tips)
            val message =
                activity.getString(R.string.before_common_sdk_permission_location, activity.resources.getString(R.string.permission_store_sdk_name))
            val cancel = activity.getString(R.string.permission_dialog_cancel)
            val cancelClickListener: () -> Unit = {}
            val certain = activity.getString(R.string.pf_core_sure)
            showPermissionTipsDialog(
                activity,
                title,
                message,
                certain,
                {
                    // The recursive call only gets past this branch once isNeedShowPermissionTips
                    // returns false for the fine location permission.
                    getLocation(data, jsCallbackMethodName)
                },
                cancel,
                cancelClickListener,
                false,
                Manifest.permission.ACCESS_FINE_LOCATION,
                mapOf(
                    PermissionDialog.PERMISSION_TIPS_REPORT_PAGE_TITLE to "编辑收货地址",
                    PermissionDialog.PERMISSION_TIPS_REPORT_POPUPS_TYPE to "位置权限获取弹窗",
                    PermissionDialog.PERMISSION_TIPS_REPORT_POPUPS_SCENCE to "获取当前位置前",
                    PermissionDialog.PERMISSION_TIPS_REPORT_POPUPS_NAME to "位置权限获取提示"
                )
            )
            // Returning here means no permission check or location request runs until the user
            // confirms.
            return
        }
        // 11 is passed as-is to reCheckLocationPermission; when that returns false nothing more
        // happens here and no callback is sent.
        if (PermissionDialog.reCheckLocationPermission(activity, 11)) {
            val locationManager = activity.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Only the GPS provider is checked; if it is off, the settings dialog is shown even
            // when other providers are on.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                val iLocation =
                    HTAliasRouter.getInstance().getService(ILocation::class.java)
                // If no ILocation service is registered, nothing happens and the page gets no
                // reply.
                iLocation?.apply {
                    init(ContextGetterUtils.getApp())
                    // JsLocationListener carries the callback name and manager, so the location
                    // result is reported from there, not from this method.
                    startLocation(JsLocationListener(jsCallbackMethodName, mHeyTapJSInterfaceManager))
                }
            } else {
                // With GPS off the user is offered the system location settings; the page is not
                // told which button was chosen.
                val mGPSDialog = COUIAlertDialogBuilder(activity)
                mGPSDialog.setTitle("此服务需要开启定位服务，请前往设置")
                mGPSDialog.setPositiveButton("开启设置") { dialog, which ->
                    activity.startActivity(
                        Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS
                        )
                    )
                    dialog.dismiss()
                }.setNegativeButton("禁止") { dialog, which ->
                    dialog.dismiss()
                }
                // 拦截所有按键，弹窗只能通过按钮关闭
                mGPSDialog.setOnKeyListener { dialog: DialogInterface, keyCode: Int, event: KeyEvent ->
                    true
                }
                mGPSDialog.create().show()
            }
        }
    }

    @JSBridgeInterface
    fun getLocationStatus(data: JSONObject?, jsCallbackMethodName: String?) {
        try {
            // status is 0 when PermissionUtil reports the location permission granted and 1
            // otherwise; unlike getLocation, GPS state is not looked at.
            val checkLocationPermission = PermissionUtil.checkLocationPermission()
            val result = JSONObject()
            result.put("status", if (checkLocationPermission) 0 else 1)
            mHeyTapJSInterfaceManager.invokeJavaScriptCallback(
                jsCallbackMethodName,
                0,
                "",
                result,

                )
        } catch (e: JSONException) {
            mHeyTapJSInterfaceManager.invokeJavaScriptCallback(
                jsCallbackMethodName,
                1,
                e.message
            )
        }
    }

    @JSBridgeInterface
    fun goPay(data: JSONObject, jsCallbackMethodName: String?) {
        val context  = mHeyTapJSInterfaceManager.webView?.context
        // Returns without a callback when the WebView context is not an Activity.
        if(context !is Activity)
            return
        // When no IStorePayService is registered the page gets no reply.
        val iStoreBasePayService = HTAliasRouter.getInstance().getService(IStorePayService::class.java)
        if (iStoreBasePayService != null) {
            val paymentType = data.optString("paymentType")
            val serial = data.optString("serial")
            val resultData = data.optString("resultData")
            var qiShu = data.optString("qiShu")
            // fqType defaults to 2 and isFree to 0 when absent, while a missing qiShu stays an
            // empty string.
            val fqType = data.optInt("fqType", 2)
            val isFree = data.optInt("isFree", 0)
            val array: JSONArray? = data.optJSONArray("recommendation")
            val recommend: MutableList<String> = ArrayList()
            // Each recommendation entry is read as a string; if reading fails partway, the list
            // keeps the entries read so far and payment still goes ahead.
            try {
                if (null != array) {
                    var i = 0
                    val length: Int = array.length()
                    while (i < length) {
                        recommend.add(array.getString(i))
                        i++
                    }
                }
            } catch (e: java.lang.Exception) {
            }
            // The Activity passed to toPay comes from the unwrapped getContext(), while the check
            // above used the raw WebView context.
            iStoreBasePayService.toPay(
                (getContext() as Activity?)!!, serial, paymentType, resultData, qiShu, fqType, isFree, recommend
            ) { code, map ->
                var result: JSONObject? = null
                try {
                    result = JSONObject()
                    // PAY_CANCEL maps to PROC rather than FAIL, and every code other than success
                    // or cancel maps to FAIL.
                    if (code == PayCallBack.PAY_SUCCESS) {
                        result.put("status", "SUCCESS")
                    } else if (code == PayCallBack.PAY_CANCEL) {
                        result.put("status", "PROC")
                    } else {
                        result.put("status", "FAIL")
                    }
                    // link is copied only when the pay result map holds a non-empty value for it.
                    if (!TextUtils.isEmpty(map["link"])) {
                        result.put("link", map["link"])
                    }
                } catch (e: java.lang.Exception) {
                }
                // The reply always uses code 0; the payment outcome is carried in status.
                mHeyTapJSInterfaceManager.invokeJavaScriptCallback(jsCallbackMethodName, 0, "", result)
            }
        }
    }

    @JSBridgeInterface
    fun heytapPay(data: JSONObject?, jsCallbackMethodName: String?) {
        if (data == null) {
            return
        }
        // Missing url or form become empty strings and are passed on as such.
        val url = data.optString("url")
        val form = data.optString("form")
        val iStoreBasePayService = HTAliasRouter.getInstance().getService(IStorePayService::class.java)
        val context = mHeyTapJSInterfaceManager.webView?.context ?: return
        // With a pay service, its pay web page is started with url and form; without one, only url
        // is opened as a deeplink on the UI thread and form is not used.
        iStoreBasePayService?.apply {
            startHeytapPayWeb(context as Activity, url, form)
        } ?: kotlin.run {
            MainLooper.runOnUiThread { DeeplinkHelper.navigation(context as Activity, url) }
        }
        // Disposing the old subscription first means an earlier heytapPay call that is still
        // waiting will never get its callback.
        heytapPayDisposable?.dispose()
        // Waits for the first RxBus event tagged heytapResponse, answers with code 0 and an empty
        // object, then ends through take(1); nothing from the event itself is passed on.
        heytapPayDisposable = RxBus.get().register(RxBus.Event::class.java)
            .filter { event -> TextUtils.equals(event?.tag, "heytapResponse") }
            .take(1)
            .subscribe {
                mHeyTapJSInterfaceManager.invokeJavaScriptCallback(
                    jsCallbackMethodName,
                    0,
                    "",
                    JSONObject(),
                )
            }
    }

    @JSBridgeInterface
    fun hideLoadingDialog(data: JSONObject?, jsCallbackMethodName: String?) {
        // No callback is sent; a missing fragment makes this a no-op.
        mHeyTapJSInterfaceManager.webFragment?.hideLoadingDialog()
    }

    @JSBridgeInterface
    fun isVisible(data: JSONObject?, jsCallbackMethodName: String?) {
        val webBrowserFragment = mHeyTapJSInterfaceManager.webFragment
        val json = JSONObject()
        // Without a fragment the reply is still code 0, but the object has no isVisible key.
        if (webBrowserFragment != null) {
            try {
                // Visibility means the fragment is resumed, so a paused fragment reports false.
                json.put("isVisible", webBrowserFragment.isResumed)
            } catch (ignored: JSONException) {
            }
        }
        mHeyTapJSInterfaceManager.invokeJavaScriptCallback(
            jsCallbackMethodName,
            0,
            "",
            json,
        )
    }

    @JSBridgeInterface
    fun jumpToSpecifyApp(data: JSONObject, jsCallbackMethodName: String?) {
        try {
            // Both values default to empty strings; only packageName is checked before use.
            val packageName = data.optString("packageName")
            val activityPath = data.optString("activityPath")

            // 判断当前参数内是否有包名
            // 检测包名所指向的应用是否安装
            if (packageName.isNotEmpty()) {
                // getContext() is called again for the install check and for the launch, each time
                // unwrapping the WebView context.
                if (DeviceInfoUtil.hasInstalledApk(getContext() as Activity?, packageName)) {
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    intent.setPackage(packageName)
                    // The explicit component targets activityPath in that package; the launcher
                    // category and package are set on the same intent.
                    intent.component = ComponentName(packageName, activityPath)
                    (getContext() as Activity?)!!.startActivity(intent)
                    // Success is reported right after startActivity returns.
                    mHeyTapJSInterfaceManager.invokeJavaScriptCallback(
                        jsCallbackMethodName, 0, "跳转成功", null
                    )
                } else {
                    // 未安装应用
                    mHeyTapJSInterfaceManager.invokeJavaScriptCallback(
                        jsCallbackMethodName, 1, "未安装应用"
                    )
                }
            } else {
                mHeyTapJSInterfaceManager.invokeJavaScriptCallback(
                    jsCallbackMethodName, 1, "参数解析异常"
                )
            }
        } catch (e: ActivityNotFoundException) {
            // A component the system cannot find ends here with code 1; any other exception,
            // including a null context, falls to the generic branch below, also code 1.
            mHeyTapJSInterfaceManager.invokeJavaScriptCallback(
                jsCallbackMethodName, 1, "页面找不到"
            )
        } catch (e: Exception) {
            mHeyTapJSInterfaceManager.invokeJavaScriptCallback(
                jsCallbackMethodName,
                1,
                "参数解析异常"
            )
        }
    }

    @JSBridgeInterface
    fun onHide(data: JSONObject?, jsCallbackMethodName: String?) {
        // Only TransparentWebBrowserActivity hides its container; other hosts ignore the call, and
        // no callback is sent either way.
        val activity = getContext()
        if (activity is TransparentWebBrowserActivity) {
            activity.hideContainer()
        }
    }

    @JSBridgeInterface
    fun openBrowser(data: JSONObject?, jsCallbackMethodName: String?) {
        if (data == null) {
            return
        }
        // An empty url returns silently and any exception, such as no app able to view the URL, is
        // only logged; this method never calls back.
        try {
            val url = data.optString("url");
            if (TextUtils.isEmpty(url)) {
                return
            }
            val mContext = getContext();
            val intent = Intent();
            // ACTION_VIEW with the parsed URI lets the system pick an app that can open it.
            intent.action = Intent.ACTION_VIEW;
            intent.data = Uri.parse(url);
            mContext!!.startActivity(intent);
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    @JSBridgeInterface
    fun openNotification(data: JSONObject, jsCallbackMethodName: String?) {
        // Uses the application context rather than the WebView's, and sends no callback.
        val context = ContextGetterUtils.getApp()
        GotoSettingsUtil.goToSettings(context)
        // Tells the fragment the user was sent to settings; what happens with that flag is up to
        // the fragment.
        mHeyTapJSInterfaceManager.webFragment?.isGotoSetting(true)
    }

    /**
     * 利用RxBus发送PostEvent事件，携带当前WebBrowserFragment和h5数据
     */
    @JSBridgeInterface
    fun postEvent(data: JSONObject?, jsCallbackMethodName: String?) {
        if (data == null) {
            return
        }

        LogUtils.d(TAG, "data = $data")
        // Wraps the page data together with the fragment object itself, so PostEvent subscribers
        // get a live fragment reference inside the JSON; with no fragment, put with null leaves
        // that key out.
        val _data = JSONObject()
        try {
            _data.put("WebBrowserFragment", mHeyTapJSInterfaceManager.webFragment)
            _data.put("data", data)

        } catch (e: JSONException) {
            // A JSON failure is only logged, and the event is still posted with whatever keys were
            // added.
            LogUtils.e(TAG, "JSBridgeInterface-marketingPopupAction ${e.message}")
        }
        RxBus.get().post(RxBus.Event("PostEvent", _data))
    }

    @JSBridgeInterface
    fun scanCode(data: JSONObject?, jsCallbackMethodName: String?) {
        // Without an Activity, or with null data, there is no scan and no callback.
        val activity = mHeyTapJSInterfaceManager.webView?.context as? Activity ?: return
        data?.apply {
            ScanScheduler.getInstance()
                .run {
                    // The result callback is registered on the ScanScheduler instance before
                    // scanBarCode starts scanning.
                    setScanCallback {
                        try {
                            val result = JSONObject()
                            // An empty or null scan result is sent as an empty string, so the page
                            // always gets a code key.
                            if (TextUtils.isEmpty(it)) {
                                result.put("code", "")
                            } else {
                                result.put("code", it)
                            }
                            // The labeled this is needed because inside run the receiver is the
                            // ScanScheduler, not this class.
                            this@HeyTapBusinessJSInterface.mHeyTapJSInterfaceManager.invokeJavaScriptCallback(
                                jsCallbackMethodName,
                                0,
                                "",
                                result,
                            )
                            // The callback clears itself after one successful reply, so a later
                            // scan does not answer this page's callback; after an exception it
                            // stays set.
                            setScanCallback(null)
                        } catch (e: Exception) {
                            this@HeyTapBusinessJSInterface.mHeyTapJSInterfaceManager.invokeJavaScriptCallback(
                                jsCallbackMethodName,
                                1,
                                e.message,
                            )
                            e.printStackTrace()
                        }
                    }
                    scanBarCode(activity)
                }
        }
    }

    @JSBridgeInterface
    fun setFullScreenOrientationModel(data: JSONObject, jsCallbackMethodName: String?) {
        val activity = mHeyTapJSInterfaceManager.webView?.context as? Activity ?: return
        // A missing isLandScape means portrait; no callback is sent.
        if (data.optBoolean("isLandScape", false)) {
            // 设置横屏
            activity.setRequestedOrientation(SCREEN_ORIENTATION_LANDSCAPE)
        } else {
            activity.setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT)
        }
    }

    /**
     * 显示h5的转圈弹窗
     */
    @JSBridgeInterface
    fun showLoadingDialog(data: JSONObject?, jsCallbackMethodName: String?) {
        // A null argument shows nothing.
        data?.apply {
            val content = data.optString(
                "content"
            )
            val prefix = data.optString(
                "prefix",
            )
            val suffix = data.optString(
                "suffix"
            )
            // countdown is 0 when absent, and missing text fields are empty strings.
            val countdown = data.optInt(
                "countdown",
            )
            // has() is checked first so a missing key means cancelable, whereas optBoolean alone
            // would give false.
            val isCancelable = if (data.has("isCancelable")) {
                data.optBoolean(
                    "isCancelable",
                )
            } else {
                true
            }
            // The callback name goes to the fragment, which owns any later reply; with no fragment
            // nothing is shown.
            mHeyTapJSInterfaceManager.webFragment?.showLoadingDialog(content, prefix, suffix, countdown, isCancelable, jsCallbackMethodName)
        }
    }

    @JSBridgeInterface
    fun sobotService(data: JSONObject?, jsCallbackMethodName: String?) {
    }

    /**
     * 查询当前是否支持指定的JSBridge方法
     */
    @JSBridgeInterface
    fun supportedBridge(data: JSONObject, jsCallbackMethodName: String?) {
        try {
            val bridge = data.optString("bridge")
            // Asks the manager whether a bridge method with that name exists; an empty or missing
            // name is passed on as-is.
            val status = mHeyTapJSInterfaceManager.isHaveBridgeMethod(bridge)
            var result: JSONObject? = null
            try {
                result = JSONObject()
                result.put("bridge", bridge)
                result.put("status", status)
            } catch (ignored: Exception) {
            }
            // The reply uses code 0 and echoes bridge next to status.
            mHeyTapJSInterfaceManager.invokeJavaScriptCallback(jsCallbackMethodName, 0, "",  result)
        } catch (e: Exception) {
            mHeyTapJSInterfaceManager.invokeJavaScriptCallback(jsCallbackMethodName, 1, "")
        }
    }

    @JSBridgeInterface
    fun supportedPayment(data: JSONObject?, jsCallbackMethodName: String?) {
        // No Activity means no callback; a missing service, context or data gives code 1 with an
        // empty message.
        val activity = mHeyTapJSInterfaceManager.webView?.context as? Activity ?: return
        val iStoreBasePayService = HTAliasRouter.getInstance().getService(IStorePayService::class.java)
        if (iStoreBasePayService != null && getContext() != null && data != null) {
            try {
                // A missing payArray leaves array null, and the length call then lands in the
                // catch below as code 1.
                val array = data.optJSONArray("payArray")
                val payList: MutableList<PayCheckDataBean> = ArrayList()
                var i = 0
                val length = array.length()
                while (i < length) {
                    // Each entry must be a JSON object; any other entry throws and the whole check
                    // is reported as code 1.
                    val jsonObject = array.getJSONObject(i)
                    val paymentType = jsonObject.optString("paymentType")
                    val paymentChannel = jsonObject.optString("paymentChannel")
                    val payCheckDataBean = PayCheckDataBean()
                    payCheckDataBean.paymentType = paymentType
                    payCheckDataBean.paymentChannel = paymentChannel
                    payList.add(payCheckDataBean)
                    i++
                }
                // The service's answer list is serialized with Gson and returned under payArray;
                // if that fails, the reply is still code 0 with an empty object.
                iStoreBasePayService.checkPayMethodIsSupport(activity, payList) {
                    var result: JSONObject? = null
                    try {
                        result = JSONObject()
                        val jsonArr = JSONArray(Gson().toJson(it))
                        result.put("payArray", jsonArr)
                    } catch (e: java.lang.Exception) {
                    }
                    mHeyTapJSInterfaceManager.invokeJavaScriptCallback(jsCallbackMethodName, 0, "", result)
                }
            } catch (e: java.lang.Exception) {
                mHeyTapJSInterfaceManager.invokeJavaScriptCallback(jsCallbackMethodName, 1, "")
            }
        } else {
            mHeyTapJSInterfaceManager.invokeJavaScriptCallback(jsCallbackMethodName, 1, "")
        }
    }
}
