package com.oppo.store.webview.bean

import java.io.Serializable

/**
 * The page's title-bar config as SetTitleBridge reads it from the page ("setClientTitle"). It goes
 * to the page's handler in a Bundle, so it is Serializable; the browser screens read it back.
 */
class ClientTitleBean : Serializable {

    var title: String? = null
    var isNeedBackIcon: Boolean = true
    var isNeedRightIcon: Boolean = false

    @get:JvmName("isHasWindowVideo")
    var hasWindowVideo: Boolean = false

    @set:JvmName("setIsGradientNav")
    var isGradientNav: Boolean = false

    var nextText: String? = null
    var backText: String? = null
    var rightIconText: String? = null
    var rightIconUrl: String? = null
    var rightTapText: String? = null
    var tabContent: String? = null
    var shareId: String? = null
    var backgroundColor: String? = null
    var backgroundImage: String? = null

    /** The page's isMiniProgram flag as the page sends it (a number); 0 when it sends none. */
    @get:JvmName("getMiniProgram")
    var isMiniProgram: Int = 0

    var rightIconTextCallbackId: String? = null
    var rightAction: List<RightActionBean>? = null

    /**
     * One entry of the page's rightAction list (parsed with Gson): a native title-bar button with
     * an icon (grey for gradient bars, light/dark by background) and/or a text with its colours;
     * a tap answers the page's callbackId.
     */
    class RightActionBean : Serializable {
        var iconGrey: String? = null
        var iconLight: String? = null
        var iconDark: String? = null
        var text: String? = null
        var callbackId: String? = null
        var colorLight: String? = null
        var colorDark: String? = null
    }
}
