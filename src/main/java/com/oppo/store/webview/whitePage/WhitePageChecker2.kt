/*
 * Decides whether a web URL is a white page by taking its path with a regex and looking it up in
 * an ignore list. The list is rebuilt on every check from one default path plus a JSON string
 * array read from the WebView config.
 */
package com.oppo.store.webview.whitePage

import com.google.gson.reflect.TypeToken
import com.heytap.store.platform.tools.GsonUtils
import com.heytap.store.platform.tools.LogUtils
import com.oppo.store.webview.util.WebViewUtils

public object WhitePageChecker2 {

    private val TAG:String = "WhitePageWebHook"
    private val URL_PATTERN = """https?://(?:[^:@/]+:[^@/]+@)?[^:/]+(?::\d+)?(/[^?#]*)""".toRegex()

    private fun buildIgnoreList():List<String>{
        val list:MutableList<String> = mutableListOf()
        list.add("/cn/app/priceProtect/index" ) //默认值


        val configStr =  WebViewUtils.getStringConfig("WHITE_PAGE_IGNORE_URL_LIST" , "")
        var mutableList:List<String>? = null
        try {
            val type = object : TypeToken<List<String>>() {}.type
            mutableList = GsonUtils.fromJson(configStr, type )
        }catch (e:Exception){
            LogUtils.w(TAG, "getWhitePageIgnoreList, e:"+e.message)
        }
        if (null != mutableList && mutableList.isNotEmpty()){
            list.addAll(mutableList)
        }
        LogUtils.i(TAG, "getWhitePageIgnoreList:" + list)
        return list

    }

    public fun extractPath(url: String): String {
        val matchResult: MatchResult? = URL_PATTERN.find(url)
        return matchResult?.groupValues?.get(1) ?: ""
    }

    public fun isWhitePage(url:String?):Boolean{
        if (url == null || url.isEmpty()){
            return true
        }
        val subPath = extractPath(url)
        val list = buildIgnoreList()
        return list.contains(subPath)
    }

}
