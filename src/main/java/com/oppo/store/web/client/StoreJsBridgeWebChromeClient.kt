/*
 * Connects a WebView's chrome callbacks to the store page's UI and helpers. Title, icon, progress
 * and fullscreen-video events update the toolbar, progress bar and video delegate, then go on to
 * the optional iWebChromeClient. JS prompts serve as the bridge channel: their message is handed
 * to JsCallJava with the handler from webViewSettingDelegate. File chooser requests go either to
 * ordinary picking through selectImageActivityWrapper or to face-verification recording. For
 * recording, the WebView, callback and params are stored in fields so that enterOldModeFaceVerify
 * or enterTrtcFaceVerify can finish the work after wbh5FaceVerifyHelper has asked for permissions.
 */
package com.oppo.store.web.client

import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.base.core.util.permission.PermissionDialog
import com.heytap.store.platform.tools.ToastUtils
import com.oplus.member.R
import com.oppo.store.web.SelectImageActivityWrapper
import com.oppo.store.web.WBH5FaceVerifyHelper
import com.oppo.store.web.WBH5FaceVerifySDK
import com.oppo.store.web.component.service.IWebChromeClient
import com.oppo.store.web.delegate.DelegateManager
import com.oppo.store.web.delegate.WebVideoDelegate
import com.oppo.store.web.delegate.WebViewSettingDelegate
import com.oppo.store.web.jsbridge.jscalljava2.JsBridgeWebChromeClient
import com.oppo.store.web.jsbridge.jscalljava2.JsCallJava
import com.oppo.store.web.util.showPermissionTipsDialog
import com.oppo.store.web.util.isCCPUrl

/**
 * 设置WebView WebChromeClient子类
 */
class StoreJsBridgeWebChromeClient(
    val webViewSettingDelegate: WebViewSettingDelegate,
    var selectImageActivityWrapper: SelectImageActivityWrapper?,
    val webVideoDelegate: WebVideoDelegate?,
    val delegateManager: DelegateManager?
) : JsBridgeWebChromeClient() {
    /**
     * Stored together with webView and fileChooserParams only on the face-verify or video path of
     * onShowFileChooser, and read back by enterOldModeFaceVerify(false).
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var fileChooserParams: WebChromeClient.FileChooserParams? = null
    private var webView: WebView? = null
    /**
     * Holds the first accept type of the latest chooser request, or the value given to
     * openFileChooser, and is passed again to the SDK by enterOldModeFaceVerify(true).
     */
    private var acceptType: String? = null
    /**
     * origin and callback are kept when location permission was not yet granted, so the prompt can
     * be answered once the runtime permission result arrives.
     */
    var origin: String? = null
    var callback: GeolocationPermissions.Callback? = null
    var wbh5FaceVerifyHelper: WBH5FaceVerifyHelper? = null
    /**
     * Set only by openFileChooser when the request is face verification.
     */
    private var uploadMsg: ValueCallback<Uri>? = null
    /**
     * Overwritten on every onPermissionRequest call, even with null, so enterTrtcFaceVerify always
     * sees the most recent request.
     */
    private var request: PermissionRequest? = null
    var iWebChromeClient: IWebChromeClient? = null

    /**
     * 以旧模式录制视频进行人脸核身
     *
     * @param belowApi21 是否使用Android 5.0以下的上传方式
     * @return 是否已处理
     */
    fun enterOldModeFaceVerify(belowApi21: Boolean): Boolean {
        // The result is true only when the SDK reports that it started recording. It uses whatever
        // the chooser callbacks stored earlier, so the matching chooser call must come first, or
        // null fields are passed.
        if (belowApi21) {
            if (WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(uploadMsg, acceptType, activity)) {
                return true
            }
        } else {
            if (WBH5FaceVerifySDK.getInstance().recordVideoForApi21(webView, filePathCallback, activity, fileChooserParams)) {
                return true
            }
        }
        return false
    }

    /**
     * 进入trtc模式台上视频认证
     */
    fun enterTrtcFaceVerify() {
        // Grants exactly the requested resources, but only for a stored request from https on one
        // fixed host. With no stored request, the WebView steps back instead. Any other request is
        // left unanswered.
        if (request != null && request!!.origin != null && request!!.origin.scheme == "https"
                && request!!.origin.host == "miniprogram-kyc.tencentcloudapi.com"
        ) {
            request!!.grant(request!!.resources)
        } else if (request == null && webView != null && webView!!.canGoBack()) {
            webView!!.goBack()
        }
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        // The toolbar gets the title before the external listener does.
        delegateManager?.toolBarDelegate?.setReceivedTitle(title)
        if (iWebChromeClient != null) {
            iWebChromeClient!!.onReceivedTitle(view, title)
        }
    }

    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
        super.onReceivedIcon(view, icon)
        if (iWebChromeClient != null) {
            iWebChromeClient!!.onReceivedIcon(view, icon)
        }
    }

    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        // When the host is not attached, returning false leaves the alert to WebView's default
        // handling. Otherwise a non-cancelable dialog is shown, and the result is confirmed only
        // from OK, so page script waits until it is tapped.
        if (!isAdded) {
            return false
        }
        ToastUtils.show(message, 0, 0)
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        builder.setTitle("Alert")
        builder.setMessage(message)
        builder.setPositiveButton(
            android.R.string.ok
        ) { dialog, which ->
            result.confirm()
            dialog.dismiss()
        }
        builder.setCancelable(false)
        builder.create().show()
        return true
    }

    override fun onJsPrompt(
        view: WebView,
        url: String,
        message: String,
        defaultValue: String,
        result: JsPromptResult
    ): Boolean {
        // Confirms at once so the page's prompt() returns without any dialog. The prompt text is
        // treated as a bridge call. The handler reference is null when mJsCallJavaMessageHandler
        // is null.
        result.confirm()
        val jsCallJava: JsCallJava = JsCallJava.newInstance()
        val handlerWeakReference = webViewSettingDelegate.mJsCallJavaMessageHandler?.weakHandler
        jsCallJava.call(view, handlerWeakReference, message)
        return true
    }

    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        // When an external client is set, it alone decides whether a window is created; super is
        // used only without one.
        if (iWebChromeClient != null) {
            return iWebChromeClient!!.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
        }
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String,
        callback: GeolocationPermissions.Callback
    ) {
        // When tips are needed, a dialog comes first. Confirming re-enters this method, so the
        // branch taken then depends on what isNeedShowPermissionTips returns at that moment.
        // Cancelling denies the origin without remembering the choice.
        val isNeedShowPermissionTips = AppConfig.getInstance()
            .isNeedShowPermissionTips(Manifest.permission.ACCESS_FINE_LOCATION)
        if (isNeedShowPermissionTips) {
            val title: String = activity.getString(R.string.before_permission_ask_tips)
            val msg: String = activity.getString(
                R.string.before_common_sdk_permission_location,
                activity.resources.getString(R.string.permission_store_sdk_name)
            )
            val ok: String = activity.getString(R.string.pf_core_sure)
            showPermissionTipsDialog(
                activity, title, msg, ok,
                { onGeolocationPermissionsShowPrompt(origin, callback) },
                activity.getString(R.string.permission_dialog_cancel),
                {
                    callback.invoke(origin, false, false)
                    super@StoreJsBridgeWebChromeClient.onGeolocationPermissionsShowPrompt(origin, callback)
                },
                false,
                Manifest.permission.ACCESS_FINE_LOCATION,
                mapOf<String, String>(
                    Pair<String, String>(
                        PermissionDialog.PERMISSION_TIPS_REPORT_PAGE_TITLE,
                        "\u5f00\u901a\u6b22\u592a\u5206\u671f\u9875"
                    ),
                    Pair<String, String>(
                        PermissionDialog.PERMISSION_TIPS_REPORT_POPUPS_TYPE,
                        "\u4f4d\u7f6e\u6743\u9650\u83b7\u53d6\u5f39\u7a97"
                    ),
                    Pair<String, String>(
                        PermissionDialog.PERMISSION_TIPS_REPORT_POPUPS_SCENCE,
                        "\u83b7\u53d6\u5f53\u524d\u4f4d\u7f6e\u524d"
                    ),
                    Pair<String, String>(
                        PermissionDialog.PERMISSION_TIPS_REPORT_POPUPS_NAME,
                        "\u4f4d\u7f6e\u6743\u9650\u83b7\u53d6\u63d0\u793a"
                    )
                )
            )
        } else {
            // On a grant, the origin is allowed without being retained, so the prompt can come
            // back in a later session. Otherwise origin and callback wait in fields. super runs in
            // both cases.
            val isGet =
                PermissionDialog.reCheckLocationPermission(activity, 11)
            if (isGet) {
                callback.invoke(origin, true, false)
            } else {
                this.callback = callback
                this.origin = origin
            }
            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        // The external listener hears every progress step, even when the host is detached; only
        // the UI updates are skipped then.
        if (iWebChromeClient != null) {
            iWebChromeClient!!.onProgressChanged(view, newProgress)
        }
        if (!isAdded) {
            return
        }
        webViewSettingDelegate.binding?.progressBarBrowser?.progress = newProgress
        // At 100 the first tab is selected, the title is taken from the current url and the
        // progress bar is hidden. Nothing here makes the bar visible again.
        if (newProgress == 100) {
            delegateManager?.toolBarDelegate?.setFirstSelectTab(true)
            delegateManager?.toolBarDelegate?.setTitle(view, view.url)
            webViewSettingDelegate.binding?.progressBarBrowser?.visibility = View.GONE
        }
    }

    override fun onShowFileChooser(
        webView: WebView,
        valueCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean {
        // Only the first accept type is read. A missing or empty list skips to the end: plain
        // image selection with both report flags false.
        if (fileChooserParams.acceptTypes != null && fileChooserParams.acceptTypes.size > 0) {
            acceptType = fileChooserParams.acceptTypes[0]
            val isFaceVerify: Boolean =
                WBH5FaceVerifySDK.getInstance().isTencentH5FaceVerify(webView, fileChooserParams, null)
            // A video accept type goes to the recording path even when the SDK does not flag face
            // verification.
            val isVideoType = !acceptType.isNullOrEmpty() && acceptType!!.startsWith("video")

            // 非人脸核身时走普通的图片/文件选择
            if ( !isFaceVerify && !isVideoType) {
                val url = webView.url
                // Both flags come from URL prefixes or path fragments and reach changeReportDate
                // before the picker opens.
                val isForwardXianyu = !url.isNullOrEmpty() && ((url.startsWith("https://vinci-gray.finzfin.com")
                            || url.startsWith("https://rvinci.finzfin.com"))
                        || (url.contains("credit/realname"))
                        || (url.contains("credit/certification")))
                val isForwardAppealing = ((webView.url != null && webView.url!!.startsWith("https://olss-online.oppo"))
                        || (webView.url != null && webView.url!!.startsWith("https://oppo.soboten.com"))
                        || isCCPUrl(webView.url))
                selectImageActivityWrapper?.changeReportDate(isForwardAppealing, isForwardXianyu)
                // While the wrapper still holds a callback from an earlier pick, this returns true
                // without storing or invoking the new callback.
                if (selectImageActivityWrapper?.filePathCallback != null) {
                    return true
                }
                selectImageActivityWrapper?.filePathCallback = valueCallback
                // An accept type starting with "image" opens the image picker; any other type
                // opens the general file chooser.
                if (acceptType != null && acceptType!!.startsWith("image")) {
                    selectImageActivityWrapper?.selectImage()
                } else {
                    selectImageActivityWrapper?.chooseFile()
                }
                return true
            }
            // These are stored for later use by enterOldModeFaceVerify. The helper then asks for
            // camera permissions, with sound permissions for plain video. The false flag here and
            // true in openFileChooser tell the two chooser paths apart. True is returned whether
            // or not the helper is set.
            this.webView = webView
            this.filePathCallback = valueCallback
            this.fileChooserParams = fileChooserParams
            wbh5FaceVerifyHelper?.apply {
                if (isFaceVerify) {
                    requestCameraAndSomePermissions(acceptType, false)
                } else {
                    requestCameraAndSoundsPermissions(acceptType, false)
                }
                return true
            }
            return true
        }
        // Unlike the branch above, this overwrites any pending wrapper callback without checking
        // it.
        selectImageActivityWrapper?.changeReportDate(false, false)
        selectImageActivityWrapper?.filePathCallback = valueCallback
        selectImageActivityWrapper?.selectImage()
        return true
    }

    override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        // super runs first, then the video delegate shows the view, then the external listener is
        // told.
        super.onShowCustomView(view, callback)
        webVideoDelegate?.showCustomView(view, callback)
        if (iWebChromeClient != null) {
            iWebChromeClient!!.onShowCustomView(view, callback)
        }
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        webVideoDelegate?.hideCustomView()
        if (iWebChromeClient != null) {
            iWebChromeClient!!.onHideCustomView()
        }
    }

    /**
     * Legacy single-Uri chooser entry. Only acceptType is available for face-verify detection. It
     * has the same in-progress guard, here on uploadFileCallback.
     */
    fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String?) {
        val isFaceVerify: Boolean =
            WBH5FaceVerifySDK.getInstance().isTencentH5FaceVerify(null, null, acceptType)
        if (isFaceVerify) {
            this.uploadMsg = uploadMsg
            this.acceptType = acceptType
            if (wbh5FaceVerifyHelper != null) {
                wbh5FaceVerifyHelper!!.requestCameraAndSomePermissions(acceptType, true)
            }
            return
        }
        if (selectImageActivityWrapper?.uploadFileCallback != null) {
            return
        }
        selectImageActivityWrapper?.uploadFileCallback = uploadMsg
        selectImageActivityWrapper?.selectImage()
    }

    /**
     * Only origins the SDK treats as face verification trigger a camera permission request. Any
     * other request is not answered here, but stays stored for enterTrtcFaceVerify.
     */
    override fun onPermissionRequest(request: PermissionRequest?) {
        this.request = request
        if (request?.origin != null && WBH5FaceVerifySDK.getInstance()
                .isTencentH5FaceVerify(request.origin.toString())
        ) {
            this.request = request
            wbh5FaceVerifyHelper?.requestCameraPermission()
        }
    }

    /**
     * Read fresh from webViewSettingDelegate on each access, as isAdded is too.
     */
    val activity: FragmentActivity
        get() = webViewSettingDelegate.activity

    val isAdded: Boolean
        get() = webViewSettingDelegate.isAdded
}
