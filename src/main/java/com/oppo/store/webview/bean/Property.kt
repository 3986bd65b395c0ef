package com.oppo.store.webview.bean

/**
 * Where the marketing popup sits in the browser screen, in dp (Gson-parsed). Left wins over right
 * and top over bottom; a width or height of -1 means match parent. A missing value stays null.
 */
class Property {
    var left: Float? = null
    var right: Float? = null
    var top: Float? = null
    var bottom: Float? = null
    var width: Float? = null
    var height: Float? = null
}
