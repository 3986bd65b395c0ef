/*
 * Answers a page's request for the current location. It first shows a permission tip when one is
 * needed, then asks for location permission and hands the outcome to a LocationPermissionCallback,
 * which replies to the page. The hideModal flag in the request data decides whether the permission
 * request shows its explanation. Error results go back through the WebView's bridge manager.
 */
package com.oppo.store.webview.jsbridge.jscalljava.newJsBridge

import android.app.Activity
import android.webkit.WebView
import com.afollestad.assent.Permission
import com.heytap.store.base.core.permission.OStorePermissionManager
import com.heytap.store.base.core.util.dialog.isNeedSDKPermissionTip
import com.heytap.store.base.core.util.dialog.showPermissionTipsDialog
import com.heytap.store.base.core.util.permission.PermissionDialog
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.oplus.member.R
import com.oppo.store.webview.widget.BaseWebView
import org.json.JSONObject

class JsBridge_getLocation : IJsBridge {

    override fun execute(
        mWebView: WebView,
        data: JSONObject,
        jsCallbackMethodName: String,
        extendData: Any?
    ) {
        try {
            // If the WebView's unwrapped context is not an Activity, the request ends with no
            // callback to the page.
            val activity = mWebView.unwrapContext() as? Activity ?: return

            val hideModal = data.optBoolean("hideModal", false)
            if (isNeedSDKPermissionTip("android.permission.ACCESS_FINE_LOCATION")) {
                showPermissionTipsDialog(
                    activity,
                    permission = Permission.ACCESS_FINE_LOCATION,
                    activity.getString(R.string.pf_core_sure),
                    {
                        // Confirming the tip reruns the whole request with the same arguments;
                        // cancelling does nothing, so the page gets no reply.
                        execute(mWebView, data, jsCallbackMethodName, extendData)
                    },
                    activity.getString(R.string.permission_dialog_cancel),
                    negativeBtnAction = {

                    },
                    cancelable = false,
                    permissionString = "android.permission.ACCESS_FINE_LOCATION",
                    hashMapOf(
                        PermissionDialog.PERMISSION_TIPS_REPORT_PAGE_TITLE to "编辑收货地址",
                        PermissionDialog.PERMISSION_TIPS_REPORT_POPUPS_TYPE to "位置权限获取弹窗",
                        PermissionDialog.PERMISSION_TIPS_REPORT_POPUPS_SCENCE to "获取当前位置前",
                        PermissionDialog.PERMISSION_TIPS_REPORT_POPUPS_NAME to "位置权限获取提示"
                    )
                )
                return
            }
            // 检查并申请定位权限，hideModal为true时不弹出说明弹窗
            OStorePermissionManager.checkAndRequestLocationPermission(
                activity,
                !hideModal,
                LocationPermissionCallback(
                    hideModal,
                    this,
                    mWebView,
                    jsCallbackMethodName,
                    activity
                )
            )
        } catch (e: Exception) {
            // Exceptions are only printed, and the page receives no callback.
            e.printStackTrace()
        }
    }

     /**
      * 发送执行结果，3：定位服务没有打开
      * 2:定位权限没有授予（正常的拒绝）
     */
    internal fun sendCallbackResult(
        mWebView: WebView,
        jsCallbackMethodName: String,
        code: Int,
        msg: String
    ) {
        // Only a BaseWebView carries the bridge manager; for any other WebView, or a null manager,
        // no result is sent.
        if (mWebView is BaseWebView) {
            mWebView.heyTapJSInterfaceManager
                ?.callbackError(jsCallbackMethodName, code, msg)
        }
    }

}
