/*
 * Decides whether a URL may stay in the app by matching its host against a whitelist. Hosts added
 * through setHostList take priority. While none are set, the list parsed from the white_list.json
 * asset is used instead, loaded once on first need. isInWhiteLists is the entry point: an allowed
 * URL returns true, and any other is handed to an ACTION_VIEW intent and returns false.
 */
package com.platform.usercenter.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import com.google.gson.Gson
import com.heytap.store.platform.tools.LogUtils
import com.platform.usercenter.config.WhiteListConfig
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.datastructure.CollectionsUtils
import com.platform.usercenter.mctools.io.FileUtils
import com.platform.usercenter.mctools.log.McLogUtil

import java.net.URISyntaxException
import java.util.Locale
import java.util.regex.Pattern

object WhiteListManager {
    private var TAG = "WhiteListManager"
    /**
     * Read on first access only; if the asset is missing or malformed the set stays empty for the
     * life of the process.
     */
    private val defaultWhiteLists: Set<String> by lazy { loadFromCache() }

    /**
     * Only grows; once it holds anything, the bundled defaults are no longer consulted.
     */
    private var whiteLists: MutableSet<String> = mutableSetOf()
    private var fileName = "white_list.json"

    /**
     * 获取URL的Host
     * @param url 目标URL
     * @return 返回URL的Host
     */
    @JvmStatic
    fun getHost(url: String?): String {
        //获取网页域名
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        var host = "";
        // 包含javascript、cookie的url不解析Host
        try {
            val uri: Uri = Uri.parse(url!!)
            host = uri.host?:""
            if (url.lowercase(Locale.getDefault()).contains("javascript") || url.contains("cookie")){
                return "";
            }
            return host
        } catch (e: Exception) {
            // Only URISyntaxException falls back to the regex; other exceptions return host as it
            // stood when the failure happened.
            if (e is URISyntaxException) {
                host = getHostByRegex(url!!)
            }
            LogUtils.e(TAG, "getHost error = $e")
        }

        return host
    }

    /**
     * 通过正则表达式获取URL的Host
     * @param url 目标Host
     * @return 返回URL的Host
     */
    private fun getHostByRegex(url: String): String {
        try {
            val pattern = Pattern.compile("^(([^:/?#]+):)?(//([^/?#]*))?([^?#]*)(\\?([^#]*))?(#(.*))?")
            val matcher = pattern.matcher(url)
            if (matcher.find()) {
                val host = matcher.group(4)
                if (host != null) {
                    return host
                }
            }
        } catch (e: Exception) {
            McLogUtil.e(TAG, "getHostByRegex error = $e")
            return ""
        }
        return ""
    }

    @JvmStatic
    fun isInWhiteLists(content: Context, url: String?): Boolean {
        if (isUrlInWhiteList(url)) {
            return true
        }

        try {
            // A null url gives an intent with no data. Any failure to start an activity is
            // swallowed, and the result is still false.
            content.startActivity(Intent(Intent.ACTION_VIEW, if (url != null) Uri.parse(url) else null))
        } catch (ignored: Exception) {
        }

        return false
    }

    private fun isUrlInWhiteList(url: String?): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }
        try {
            val whiteList = getWhiteList()
            val host = getHost(url)

            if (CollectionsUtils.isNullOrEmpty(whiteList)) {
                return false
            }
            for (l in whiteList) {

                // A host matches an entry if it is equal, or if it ends with "." plus the entry
                // (an entry with a leading dot is used as is). Entry "b.com" matches "b.com" and
                // "x.b.com" but not "ab.com". Entry ".b.com" matches "x.b.com" but not "b.com".
                // The comparison is case-sensitive.
                if (!TextUtils.isEmpty(host) && (TextUtils.equals(host, l) || host.endsWith(if (l.startsWith(".")) l else ".$l"))) {
                    return true
                }

            }

        } catch (e: Exception) {
            // Any exception while matching counts as not allowed.
            McLogUtil.d(TAG, "get WhiteList is Exception")
        }

        return false
    }

    /**
     * 本地白名单列表
     */
    private fun loadFromCache(): Set<String> {
        return try {
            // Any read or parse failure, including a null result, yields an empty set.
            val defaultConfigTxt = FileUtils.readStringFromAssert(McBaseApp.getContext(), fileName)
            val gson = Gson()
            val config: WhiteListConfig = gson.fromJson(defaultConfigTxt, WhiteListConfig::class.java)
            config.whiteLists.toSet()
        } catch (e: Exception) {
            McLogUtil.d("init domain fail")
            setOf()
        }
    }


    /**
     * 加入从上游设置过来的白名单列表
     */
    @JvmStatic
    fun setHostList(hostLists: Set<String>?) {
        // Null or empty input is ignored; duplicates collapse into the set.
        if (hostLists.isNullOrEmpty().not()) {
            hostLists?.let { whiteLists.addAll(it) }
        }
    }

    private fun getWhiteList(): Set<String> {
        return whiteLists.ifEmpty { defaultWhiteLists }
    }

}
