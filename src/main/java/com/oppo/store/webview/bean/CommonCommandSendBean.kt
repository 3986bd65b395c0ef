package com.oppo.store.webview.bean

/** The popup page's "web_view_popup_click" event (Gson-parsed): the link the main page opens. */
class CommonCommandSendBean {
    var url: String? = null
}
