/*
 * Keeps a fixed list of JavaScript, CSS, text, PDF, binary and font MIME types inside a class that
 * only its companion can create, as one lazily built instance.
 */
package com.oppo.store.webview.manager.init

class WebViewUtils private constructor(){
    /**
     * Each entry is an exact lowercase type/subtype string with no parameters such as charset.
     */
    private val mimeTypes = arrayListOf<String>(
        "application/javascript",
        "application/ecmascript",
        "application/x-ecmascript",
        "application/x-javascript",
        "text/ecmascript",
        "text/javascript",
        "text/javascript1.0",
        "text/javascript1.1",
        "text/javascript1.2",
        "text/javascript1.3",
        "text/javascript1.4",
        "text/javascript1.5",
        "text/jscript",
        "text/livescript",
        "text/x-ecmascript",
        "text/x-javascript",
        "text/css",
        "application/octet-stream",
        "application/pdf",
        "text/plain",
        "text/xml",
        "application/x-font-ttf",
        "application/x-font-opentype",
        "application/vnd.ms-fontobject",
        "application/font-woff",
        "font/woff2",
        "font/ttf"
    )
    companion object{
        // SYNCHRONIZED mode takes a lock on first access, so threads that race still get one
        // WebViewUtils.
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            WebViewUtils()
        }
    }
}
