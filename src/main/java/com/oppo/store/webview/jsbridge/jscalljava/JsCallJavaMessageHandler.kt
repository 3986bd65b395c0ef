/*
 * Turns JS-bridge messages into actions on the hosting web screen. setActivity builds a
 * main-thread handler that holds the activity weakly, and setFragment records the page fragment
 * weakly. Bridges post Message objects to messageHandler, and the message's what code picks the
 * action. Parameters travel in msg.data, and a JsCallback for calls that answer the page travels
 * in msg.obj. setActivity must run before any bridge posts, since messageHandler is null until
 * then. release empties the queue and drops both references.
 */
package com.oppo.store.webview.jsbridge.jscalljava

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.fragment.app.Fragment
import com.heytap.store.base.core.navigation.SystemUiHelper
import com.heytap.store.base.core.util.DeviceInfoUtil
import com.heytap.store.base.core.util.GotoSettingsUtil
import com.heytap.store.base.core.util.WeakActivityHandler
import com.heytap.store.base.core.util.deeplink.DeepLinkInterpreter
import com.heytap.store.base.core.util.permission.PermissionUtil
import com.heytap.store.platform.share.Util
import com.heytap.store.platform.share.bean.ShareBean
import com.heytap.store.platform.tools.SPUtils
import com.oplus.member.R
import com.oppo.store.webview.WebBrowserActivity2
import com.oppo.store.webview.WebBrowserFragment2
import com.oppo.store.webview.bean.ClientTitleBean
import jscallback.JsCallback
import org.json.JSONObject
import topright.TopRightBtnConfig
import java.lang.ref.WeakReference
import com.heytap.store.payment.utils.Util as PayUtil

/**
 * The page side of the JS bridges: the main-thread handler of the page's activity that the
 * bridges post their messages to, held for the page's fragment until [release].
 */
class JsCallJavaMessageHandler {

    /**
     * Null before setActivity and after release. Each setActivity call replaces it with a new
     * handler instance.
     */
    var messageHandler: WeakActivityHandler? = null
        private set

    /**
     * Held weakly so a closed fragment can still be collected. setFragment(null) still stores a
     * reference, but its get() gives null.
     */
    private var fragment: WeakReference<Fragment>? = null

    fun setActivity(activity: Activity?) {
        // A null or collected activity makes handleMessage return at its first line, so every
        // message is then dropped.
        messageHandler = PageMessageHandler(activity)
    }

    fun setFragment(fragment: Fragment?) {
        this.fragment = WeakReference(fragment)
    }

    fun getFragment(): Fragment? = fragment?.get()

    /** Drops the pending messages and the page references. */
    fun release() {
        // A null token removes every pending callback and message on this handler, so nothing
        // queued runs against a page that is going away.
        messageHandler?.removeCallbacksAndMessages(null)
        messageHandler = null
        fragment = null
    }

    /**
     * Hands each bridge's message to the page fragment's (or the browser screen's) own method for it;
     * where the bridge hands its callback on (msg.obj), the page is answered through it.
     */
    private inner class PageMessageHandler(activity: Activity?) : WeakActivityHandler(activity) {
        override fun handleMessage(msg: Message) {
            // A message that arrives after the activity is gone is dropped here, including one
            // carrying a JsCallback, which then never gets an answer.
            val activity = reference ?: return
            val screen = activity as? WebBrowserActivity2
            // Either cast can give null; actions on screen or page then do nothing through the
            // safe calls.
            val page = getFragment() as? WebBrowserFragment2
            val data = msg.data
            when (msg.what) {
                MSG_SET_CLIENT_TITLE -> (data.getSerializable("clientTitle") as? ClientTitleBean)?.let { screen?.setClientTitle(it) }
                MSG_CONTROL_TOP_RIGHT -> (msg.obj as? TopRightBtnConfig)?.let { screen?.controlTopRight(it) }
                MSG_DEEP_LINK -> (msg.obj as? String)?.let { DeepLinkInterpreter(it).operate(activity, null) }
                MSG_CHECK_LOCATION_PERMISSION -> {
                    val callback = msg.obj as? JsCallback
                    page?.setCheckLocationPermissionCb(callback)
                    // Granted already: the answer is now; else it comes with the permission result (request 11).
                    if (PermissionUtil.checkAndRequestLocationPermission(activity)) {
                        JsCallback.callJsSafely(callback, true, null, null)
                    }
                }
                MSG_DOWNLOAD -> page?.downLoadFile(data.getString("url"))
                MSG_HIDE_APP_BAR -> setAppBarHidden(screen, page, data.getBoolean("hide"))
                MSG_OPEN_NOTIFICATION_SETTINGS -> {
                    GotoSettingsUtil.goToSettingsWithPushCheck(activity)
                    page?.isGotoSetting(true)
                }
                MSG_CART_UPDATE -> page?.setTitle()
                MSG_NOTIFICATION_STATUS -> page?.setIntegralValue("")
                MSG_VERSION -> page?.setVersionValue()
                MSG_CALENDAR_REMIND -> page?.setCalendarRemind(data.getString("data"), null)
                MSG_SAVE_SKU_ID -> SPUtils.putString("skuId", data.getString("skuId"))
                // calendarOf wraps the title as JSON, so "Sale" becomes {"title":"Sale"} and a
                // missing title becomes {"title":""}.
                MSG_GET_CALENDAR_REMIND -> page?.getCalendarRemind(calendarOf(data.getString("calendarTitle")), null)
                MSG_SHOW_CALENDAR_ALERT -> page?.showCalendarRemindAlert(null)
                MSG_CREDIT_SCORE -> page?.updataScore(data.getString("newScore"))
                MSG_STATUS_TYPE -> screen?.setStatusBarStyle(data.getString("statusType"))
                MSG_CHANGE_TAB -> page?.notifyClientEventValue(data.getString("notifyClientEventValue"))
                MSG_CHECK_APP_INSTALLED -> {
                    val installed = DeviceInfoUtil.hasInstalledApk(activity, data.getString("packageName"))
                    // The install check runs at once, so the page is answered here with success
                    // and {"installed": true} or {"installed": false}.
                    JsCallback.respond(msg.obj as? JsCallback, true, JSONObject().put("installed", installed), null)
                }
                MSG_DELETE_CALENDAR -> page?.deleteCalendar(calendarOf(data.getString("calendarTitle")), null)
                MSG_CUSTOM_NAVIGATION -> {
                    page?.setAppbarStatu(data.getBoolean("isHidden"))
                    // Bundle.getFloat gives 0f for a missing key, which makes the bar fully
                    // transparent. Only NaN skips the change.
                    val colorPercent = data.getFloat("colorPercent")
                    if (!colorPercent.isNaN()) {
                        // The value is clamped before it is scaled. 0.5 gives alpha 127 (127.5
                        // truncated), 1.4 gives 255 and -0.2 gives 0.
                        activity.findViewById<View>(R.id.abl)?.background?.alpha = (colorPercent.coerceIn(0f, 1f) * 255).toInt()
                    }
                }
                MSG_WX_OAUTH -> {
                    val callback = msg.obj as? JsCallback
                    // The authorization itself is WeChat's; without the WeChat app there is no one to ask.
                    if (PayUtil.checkWXAppIsInstall(activity)) {
                        Util.wxOAuthReq(activity, Util.getWXAPPID(activity, null))
                        // The page is told true as soon as the request is sent, not when WeChat
                        // finishes the authorization.
                        JsCallback.respond(callback, true, null, null)
                    } else {
                        JsCallback.respond(callback, false, null, "WeChat is not installed")
                    }
                }
                MSG_STATUS_BAR_COLOR -> {
                    // getBoolean defaults to false, so a message without this key hides the app
                    // bar.
                    setAppBarHidden(screen, page, !data.getBoolean("603"))
                    val color = data.getString("604")
                    // A null or empty colour leaves the status bar as it is.
                    if (!color.isNullOrEmpty()) {
                        SystemUiHelper.setStatusBarWebView(activity, null, 1f, color)
                    }
                }
                MSG_SHARE -> page?.h5Share(shareBeanOf(data), false, msg.obj as? JsCallback)
                // isRefresh is false when the key is absent.
                MSG_LOGIN -> page?.doLogin(msg.obj as? JsCallback, data.getBoolean("isRefresh"))
            }
        }
    }

    private fun setAppBarHidden(screen: WebBrowserActivity2?, page: WebBrowserFragment2?, hidden: Boolean) {
        // The activity's own app bar takes precedence. The fragment's is used only when the
        // activity is not a WebBrowserActivity2.
        if (screen != null) screen.setAppBarHidden(hidden) else page?.setAppbarStatu(hidden)
    }

    /** The calendar event the calendar code looks up: the page names it by its title. */
    private fun calendarOf(title: String?): String = JSONObject().put("title", title ?: "").toString()

    /** The page's share (ShareBridge's keys), as the share panel's bridge builds it. */
    private fun shareBeanOf(data: Bundle): ShareBean = ShareBean().apply {
        title = data.getString("title")
        desc = data.getString("describe")
        url = data.getString("url")
        imageUrl = data.getString("picPath")
        // getInt gives 0 when the key is absent.
        platform = data.getInt("platform")
        isMiniProgram = data.getBoolean("isMiniProgram")
        miniProgramUrl = data.getString("miniProgramUrl")
        customShow = data.getString("customShow")
        shareType = data.getString("shareType")
        page_title = data.getString("page_title")
        share_position = data.getString("share_position")
        plainText = data.getString("plainText")
        // An empty rebate becomes null, so an empty value and a missing one are treated alike.
        rebate = data.getString("rebate")?.takeIf { it.isNotEmpty() }
        data.getString("bizData")?.let { bizData ->
            val json = JSONObject(bizData)
            // Each key is paired with its value as text, so {"a":1,"b":"x"} becomes
            // [("a","1"),("b","x")]. A nested object becomes its JSON text, and the order follows
            // keys().
            otherReportData = json.keys().asSequence().map { it to json.opt(it).toString() }.toList()
        }
    }

    /**
     * Senders must put exactly these values in Message.what. Any other code matches no branch and
     * is ignored.
     */
    private companion object {
        const val MSG_DEEP_LINK = 0
        const val MSG_CHECK_LOCATION_PERMISSION = 41
        const val MSG_DOWNLOAD = 50
        const val MSG_HIDE_APP_BAR = 51
        const val MSG_OPEN_NOTIFICATION_SETTINGS = 61
        const val MSG_CART_UPDATE = 62
        const val MSG_NOTIFICATION_STATUS = 63
        const val MSG_VERSION = 64
        const val MSG_CALENDAR_REMIND = 65
        const val MSG_SAVE_SKU_ID = 67
        const val MSG_GET_CALENDAR_REMIND = 68
        const val MSG_SHOW_CALENDAR_ALERT = 69
        const val MSG_CREDIT_SCORE = 70
        const val MSG_STATUS_TYPE = 71
        const val MSG_CHANGE_TAB = 72
        const val MSG_CHECK_APP_INSTALLED = 73
        const val MSG_DELETE_CALENDAR = 74
        const val MSG_CUSTOM_NAVIGATION = 75
        const val MSG_WX_OAUTH = 76
        const val MSG_STATUS_BAR_COLOR = 603
        const val MSG_SHARE = 2147483643
        const val MSG_LOGIN = 2147483644
        const val MSG_SET_CLIENT_TITLE = 2147483645
        const val MSG_CONTROL_TOP_RIGHT = 2147483646
    }
}
