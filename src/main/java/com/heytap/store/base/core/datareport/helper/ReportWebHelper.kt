/*
 * Sends web-view problem events (cross-domain jumps, non-HTTPS loads, non-whitelisted pages, SSL
 * errors and general load errors) to DataReportHelper.dataReporter under the appId
 * "app_platform_apm", each with its own event code and a map whose "store_url" key holds the URL.
 * A blank URL ends every public method early. A null URL also ends reportCrossDomain, while the
 * other methods report it as an empty string. Nothing is sent while no reporter is set, because
 * each call goes through a safe call. Only reportCrossDomain uses the private domain check, which
 * reads the store domain and view code from IAppService through the router.
 */
package com.heytap.store.base.core.datareport.helper

import android.net.Uri
import android.net.http.SslError
import com.heytap.store.base.core.datareport.DataReportHelper
import com.heytap.store.base.core.service.IAppService
import com.heytap.store.base.core.util.CommonXor8Provider
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.GsonUtils

object ReportWebHelper {

    /**
     * Returns true only when the URL's host contains one of the two CommonXor8Provider host texts
     * and the URL does not contain the current store domain. With no IAppService, storeViewCode is
     * null and the non-"us" branch is taken.
     */
    private fun isCrossDomainReport(url: String): Boolean {
        val service = HTAliasRouter.getInstance().getService(IAppService::class.java)
        val currentStoreDomain = service?.getCurrentStoreDomain() ?: ""
        val storeViewCode = service?.getStoreViewCode()

        val uri = Uri.parse(url)
        // A null host, or a host matching neither text, gives false, so links to other hosts are
        // never reported as cross-domain.
        if (uri.host?.contains(CommonXor8Provider.onePlusInText) != true
            && uri.host?.contains(CommonXor8Provider.onePlusComText) != true
        ) return false

        return if (storeViewCode == "us") {
            if (currentStoreDomain.contains(storeViewCode)) {
                !url.contains(currentStoreDomain.split("/")[0])
            } else {
                !url.contains(currentStoreDomain)
            }
        } else {
            !url.contains(currentStoreDomain)
        }
    }

    /**
     * 商城跳转外链，需要判断是否跨域
     */
    fun reportCrossDomain(longUrl: String?, isAllDomain: Boolean = true) {
        if (longUrl.isNullOrBlank()) return
        // When isAllDomain is false the domain check is skipped and every non-blank URL is
        // reported.
        if (isAllDomain && !isCrossDomainReport(longUrl)) return

        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            "ui_web_error_cross_domain",
            mapOf("store_url" to longUrl)
        )
    }

    /**
     * 加载非https链接
     */
    fun reportNonHttps(longUrl: String?) {
        // A null URL passes this check, and the event then carries an empty URL and an empty
        // scheme.
        if (longUrl?.isBlank() == true) return
        // The scheme is empty when the URL has none, for example a bare path.
        val scheme = Uri.parse(longUrl ?: "").scheme ?: ""
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm", "ui_web_error_non_https",
            mapOf("store_url" to (longUrl ?: ""), "scheme" to scheme)
        )
    }

    /**
     * 加载非白名单网页
     */
    fun reportNonWhiteList(longUrl: String?, urlList: java.util.ArrayList<String>? = null) {
        if (longUrl?.isBlank() == true) return

        val mapOf = mutableMapOf<String, String>()
        mapOf["store_url"] = longUrl ?: ""
        // The whiteList key is added only for a non-empty list, and the list is sent as a JSON
        // string made by GsonUtils.
        if (!urlList.isNullOrEmpty()) {
            mapOf["whiteList"] = GsonUtils.toJson(urlList)
        }

        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            "ui_web_error_non_whitelist",
            mapOf
        )
    }

    fun reportSslError(url: String?, errCode: Int, firstLoadUrl: String?) {
        if (url?.isBlank() == true) return

        // Turns the SslError constant into readable text. An unknown code gives an empty message,
        // but the raw errCode is still reported beside it.
        val errorMessage = when (errCode) {
            SslError.SSL_NOTYETVALID -> {
                // The certificate is not yet valid.
                "The certificate is not yet valid"
            }

            SslError.SSL_EXPIRED -> {
                // The certificate has expired.
                "The certificate has expired"
            }

            SslError.SSL_IDMISMATCH -> {
                //The certificate Hostname mismatch.
                "Hostname mismatch"
            }

            SslError.SSL_UNTRUSTED -> {
                // The certificate authority is not trusted.
                "The certificate authority is not trusted"
            }

            SslError.SSL_DATE_INVALID -> {
                //   The date of the certificate is invalid.
                "The date of the certificate is invalid"
            }

            SslError.SSL_INVALID -> {
                // A generic error occurred.
                "A generic error occurred"
            }

            else -> ""
        }

        // err_code stays an Int in the map, while every other value is a String.
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            "ui_web_error_ssl_error",
            mapOf(
                "store_url" to (url ?: ""),
                "err_code" to errCode,
                "firstLoadUrl" to (firstLoadUrl ?: ""),
                "error_message" to errorMessage
            )
        )
    }

    /**
     * Same payload shape as reportSslError, except that the caller supplies the message. A null
     * message is sent as an empty string.
     */
    fun reportWebError(
        url: String?,
        errCode: Int,
        errorMessage: String?,
        firstLoadUrl: String?
    ) {
        if (url?.isBlank() == true) return

        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            "ui_web_error_web_error",
            mapOf(
                "store_url" to (url ?: ""),
                "err_code" to errCode,
                "firstLoadUrl" to (firstLoadUrl ?: ""),
                "error_message" to (errorMessage ?: "")
            )
        )
    }
}
