package com.oppo.store.webview.bean

/**
 * The page's "web_view_popup_info" event (Gson-parsed): the popup's placement and the marketing
 * data handed on to the popup page once it is ready.
 */
class CommonPopupActionBean {
    var properties: Property? = null
    var bizData: Any? = null
}
