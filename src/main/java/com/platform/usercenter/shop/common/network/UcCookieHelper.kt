/*
 * Writes login cookies into the WebView CookieManager for a URL, but only once the stored privacy
 * flag is on. On the first call with a non-empty ssoid, the ssoid is hashed into one of two
 * groups. In group 0, the token cookies are written inside the default-cookie call. In group 1,
 * the default cookies and the token cookies are written by two separate calls. The chosen group is
 * held in the two flags below for the rest of the process.
 */
package com.platform.usercenter.shop.common.network

import android.net.Uri
import android.util.Log
import android.webkit.CookieManager
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.core.util.app.HostDomainCenter
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.SPUtils
import com.heytap.store.usercenter.IStoreUserService
import com.platform.usercenter.shop.common.util.UcHttpUtils
import java.util.zip.CRC32
import kotlin.math.abs

object UcCookieHelper {

    /**
     * Set only after a non-empty ssoid has been grouped, so calls made while logged out try the
     * grouping again later.
     */
    private var hasCheck = false

    /**
     * Never reset to false, so once group 0 is picked every later call takes the single-path
     * branch.
     */
    private var isSingleThread: Boolean = false

    fun getCrc32Group(ssoid: String): Int {
        val crc = CRC32()
        val bytes = ssoid.toByteArray()
        crc.update(bytes)
        // Keeps only the parity of the low 32 bits, so the result is 0 or 1; for example, a CRC of
        // 0xFFFFFFFF becomes -1 and then 1.
        return abs(crc.value.toInt()) % 2
    }

    fun setCookie(url: String?) {
        if (!SPUtils.getBoolean("privacy_statu", false)) {
            return
        }
        HostDomainCenter.allowWebViewActivity(url)
        val instance = HTAliasRouter.getInstance().getService(IStoreUserService::class.java)
        var ssoid = instance?.account?.ssoid
        if (ssoid == null || ssoid.isEmpty()) {
            LogUtils.i("webCookieTrace", " 登录用户cookie修复 分组失败，因为ssoid 为空 ——》会员web isSingleThread：${isSingleThread}  ")
        } else {
            if (hasCheck) {
                LogUtils.i("webCookieTrace", " 登录用户cookie修复 分组 已经完成 ——》会员web isSingleThread：${isSingleThread}  ")
            } else {
                hasCheck = true
                val crc32Group = getCrc32Group(ssoid)
                if (crc32Group == 0) {
                    isSingleThread = true
                }
                LogUtils.i("webCookieTrace", " 登录用户cookie修复 分组 complete ——》会员web isSingleThread：${isSingleThread}  ")
            }
        }

        if (UcHttpUtils.isPrivacyUrl(url).not()) {
            if (isSingleThread) {
                LogUtils.i(TAG, "uc cookie trace 命中单线程写入")
                val equalSign = "="
                UcHttpUtils.setDefaultCookieAsync(url, ContextGetterUtils.app,
                    object : UcHttpUtils.CookieInjectInterface {
                        override fun injectCookieData(cookieManager: CookieManager, urlDomain: String) {
                            // Image URLs, privacy URLs and CCB back URLs get no token cookies on
                            // this path.
                            if (url.isNullOrEmpty() || url.contains(".webp")
                                || url.contains(".gif") || url.contains(".jpg")
                                || url.contains(".png")
                                || UcHttpUtils.isPrivacyUrl(url) || UcHttpUtils.isCCBBackUrl(url)
                            ) {
                                return
                            }

                            val token = instance?.token ?: ""
                            try {
                                val uri = Uri.parse(url)
                                val scheme = uri.scheme
                                // In release builds the token is only written for https URLs.
                                if (UrlConfig.ENV.isRelease && scheme != "https") {
                                    Log.w(TAG, "正式环境下 url 的 scheme 必须是 https 才会同步 token, url: $url")
                                    return
                                }
                                LogUtils.i("webCookieTrace", " 登录用户cookie修复 会员web 执行单线程  ")
                                // Both cookies carry the same token, as in "TOKENSID=abc", or an
                                // empty value when there is no user service or no token.
                                cookieManager.setCookie(urlDomain, "TOKENSID" + equalSign + token)
                                cookieManager.setCookie(urlDomain, "ENCODE_TOKENSID" + equalSign + token)

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
            } else {
                LogUtils.i("webCookieTrace", " 登录用户cookie修复 会员web 保持双线程 写入常量cookie  ")
                UcHttpUtils.setDefaultCookieAsync(url, ContextGetterUtils.app)
            }
        }
        // Runs only in group 1 or before grouping, since group 0 has already written the token
        // cookies above.
        if (UcHttpUtils.isPrivacyUrl(url).not() && UcHttpUtils.isCCBBackUrl(url).not()
            && isSingleThread.not()
        ) {
            LogUtils.i("webCookieTrace", " 登录用户cookie修复 会员web 保持双线程 写入 token 相关的 cookie  ")
            UcHttpUtils.setCookieWithToken(url, ContextGetterUtils.app)
        }
    }

    val TAG: String = UcCookieHelper.javaClass.simpleName
}
