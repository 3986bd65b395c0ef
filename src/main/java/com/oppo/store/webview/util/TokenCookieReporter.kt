/*
 * Keeps a WebView page's TOKENSID and ENCODE_TOKENSID cookies equal to the token held by the user
 * service, and reports mismatches. getInjectScript looks up that token and the URL's domain. When
 * both exist it returns the script from buildCookieCheckScript; otherwise it returns an empty
 * string. The script compares both cookies to the token, rewrites the ones that differ, and checks
 * again after 300 ms. It then sends the outcome to native code as reportTokenCookieMismatch, using
 * the same seven fields that reportCookieMismatch takes. reportCookieMismatch logs the sizes of
 * the values and hands a JSONObject to WebMonitor.report.
 */
package com.oppo.store.webview.util

import android.content.Context
import app.bridge.WebMonitor
import com.heytap.store.business.util.cookie.WebViewCookieHelper
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.usercenter.IStoreUserService
import org.json.JSONObject

/**
 * Holds no state. Only reporting needs an instance, while script building lives in the companion
 * object.
 */
class TokenCookieReporter {

    /**
     * cookie不一致上报监控
     * @param nativeToken 原生侧token值
     * @param cookieTokenSid COOKIE中TOKENSID的值（可能为null或空）
     * @param cookieEncodeTokenSid COOKIE中ENCODE_TOKENSID的值（可能为null或空）
     * @param fixSuccess 是否修复成功
     * @param url 发生不一致的URL
     * @param domain 目标域名
     * @param reason 修复原因
     */
    fun reportCookieMismatch(
        nativeToken: String?,
        cookieTokenSid: String?,
        cookieEncodeTokenSid: String?,
        fixSuccess: Boolean,
        url: String?,
        domain: String?,
        reason: String?
    ) {
        // Any exception while logging, building or reporting is caught and logged, so a failed
        // report never reaches the caller.
        try {
            // Only the lengths of the three token values are logged, with 0 for null, so the token
            // text does not reach the log. url and reason are logged as given.
            LogUtils.d("webCookieTrace js error", "收到cookie不一致上报: " +
                    "nativeTokenLength=${nativeToken?.length ?: 0}, " +
                    "cookieTokenSidLength=${cookieTokenSid?.length ?: 0}, " +
                    "cookieEncodeTokenSidLength=${cookieEncodeTokenSid?.length ?: 0}, " +
                    "fixSuccess=$fixSuccess, url=$url, reason=$reason")
            
            // 上报 WebMonitor
            val errorObject = JSONObject()
            errorObject.put("", "token_cookie_mismatch")
            // Null inputs are put as 0 or an empty string, and fixSuccess as "1" or "0". For
            // example, a 32-character native token and a null TOKENSID cookie give 32 and 0.
            errorObject.put("", nativeToken?.length ?: 0)
            errorObject.put("", cookieTokenSid?.length ?: 0)
            errorObject.put("", cookieEncodeTokenSid?.length ?: 0)
            errorObject.put("", if (fixSuccess) "1" else "0")
            errorObject.put("", url ?: "")
            errorObject.put("", domain ?: "")
            errorObject.put("", reason ?: "")
            
            WebMonitor.report(errorObject)
            LogUtils.d("webCookieTrace js error", "cookie不一致上报成功")
        } catch (e: Exception) {
            LogUtils.e("webCookieTrace js error", "cookie不一致上报失败 : ${e.message}")
        }
    }


    /**
     * Script building sits in the companion object, so WebView code can request a script without
     * creating a reporter.
     */
    companion object {

        /**
         * 获取注入脚本
         * @param url 当前页面URL
         * @param context 上下文
         * @return 注入的JavaScript脚本，如果不需要注入则返回空字符串
         */
        fun getInjectScript(
            url: String?,
            context: Context?
        ): String {
            try {
                // A missing URL or context returns an empty string, and so does every later
                // failure, including an exception. Callers only need to check for emptiness.
                if (url == null || url.isEmpty() || context == null) {
                    return ""
                }

                // The token comes from the user service found through the router. A missing
                // service or an empty token means no script is injected.
                val token = HTAliasRouter.getInstance().getService(
                    IStoreUserService::class.java
                )?.token ?: ""
                if (token.isEmpty()) {
                    return ""
                }
                // An empty domain from WebViewCookieHelper also ends with no script.
                val domain = WebViewCookieHelper.getUrlDomain(url)
                if (domain.isEmpty()) {
                    return ""
                }

                val sb = StringBuilder()
                // The path is always "/", so repaired cookies are written for the root path of
                // that domain.
                sb.append(buildCookieCheckScript(token, domain, "/"))
                return sb.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        /**
         * 构建cookie检测修复脚本
         */
        fun buildCookieCheckScript(token: String, domain: String, path: String): String {
            // The script runs itself on injection, and window.__TokenCookieCheckerInjected stops a
            // second injection into the same page from running it again. Token, domain and path
            // are inserted through JSONObject.quote, which turns each into a quoted, escaped
            // JavaScript string literal. trimIndent strips the common leading indentation.
            return """
            (function() {
                'use strict';
                
                // 防止重复注入
                if (window.__TokenCookieCheckerInjected) {
                    return;
                }
                window.__TokenCookieCheckerInjected = true;
                
                // 固定cookie key
                const TOKEN_COOKIE_NAME = 'TOKENSID';
                const ENCODE_TOKEN_COOKIE_NAME = 'ENCODE_TOKENSID';
                
                // 状态标记
                var isChecking = false;
                
                /**
                 * 一次性解析所有cookie，提取TOKENSID和ENCODE_TOKENSID的值
                 */
                function parseCookies() {
                    var result = {
                        tokenSid: null,
                        encodeTokenSid: null
                    };
                    
                    try {
                        if (!document.cookie) {
                            return result;
                        }
                        
                        // 一次性解析所有cookie
                        var cookies = document.cookie.split(';');
                        var cookieMap = {};
                        
                        // 构建cookie映射表
                        for (var i = 0; i < cookies.length; i++) {
                            var cookie = cookies[i].trim();
                            var equalIndex = cookie.indexOf('=');
                            if (equalIndex > 0) {
                                var key = cookie.substring(0, equalIndex);
                                var value = cookie.substring(equalIndex + 1);
                                cookieMap[key] = value;
                            }
                        }
                        
                        // 直接获取目标cookie值
                        result.tokenSid = cookieMap[TOKEN_COOKIE_NAME] || null;
                        result.encodeTokenSid = cookieMap[ENCODE_TOKEN_COOKIE_NAME] || null;
                        
                    } catch (e) {
                        console.error('TokenCookieChecker: 解析cookie失败', e);
                    }
                    
                    return result;
                }
                
                /**
                 * 设置TOKENSID cookie
                 */
                function setTokenSidCookie(token, domain, path) {
                    try {
                        var cookieStr = TOKEN_COOKIE_NAME + '=' + token;
                        if (domain) {
                            cookieStr += '; domain=' + domain;
                        }
                        if (path) {
                            cookieStr += '; path=' + path;
                        }
                        document.cookie = cookieStr;
                    } catch (e) {
                        console.error('TokenCookieChecker: 设置TOKENSID失败', e);
                    }
                }
                
                /**
                 * 设置ENCODE_TOKENSID cookie
                 */
                function setEncodeTokenSidCookie(token, domain, path) {
                    try {
                        var cookieStr = ENCODE_TOKEN_COOKIE_NAME + '=' + token;
                        if (domain) {
                            cookieStr += '; domain=' + domain;
                        }
                        if (path) {
                            cookieStr += '; path=' + path;
                        }
                        document.cookie = cookieStr;
                    } catch (e) {
                        console.error('TokenCookieChecker: 设置ENCODE_TOKENSID失败', e);
                    }
                }
                
                /**
                 * 验证cookie是否设置成功
                 */
                function verifyCookies(token) {
                    try {
                        var cookies = parseCookies();
                        return cookies.tokenSid === token && cookies.encodeTokenSid === token;
                    } catch (e) {
                        return false;
                    }
                }
                
                /**
                 * 通过原生桥接上报监控
                 */
                function reportToNative(nativeToken, cookieTokenSid, cookieEncodeTokenSid, fixSuccess, url, domain, reason) {
                    try {
                        if (!window.oppo_store_native || typeof window.oppo_store_native.callNativeMethod !== 'function') {
                            return;
                        }
                        
                        var reportData = {
                            nativeToken: nativeToken || '',
                            cookieTokenSid: cookieTokenSid || '',
                            cookieEncodeTokenSid: cookieEncodeTokenSid || '',
                            fixSuccess: fixSuccess,
                            url: url || window.location.href,
                            domain: domain || '',
                            reason: reason || ''
                        };
                        
                        window.oppo_store_native.callNativeMethod(
                            "reportTokenCookieMismatch",
                            JSON.stringify(reportData),
                            "empty"
                        );
                    } catch (e) {
                        console.error('TokenCookieChecker: 上报失败', e);
                    }
                }
                
                /**
                 * 检测并修复token cookie
                 */
                function checkAndFixTokenCookie(token, domain, path) {
                    if (isChecking) {
                        return;
                    }
                    
                    if (!token || typeof token !== 'string' || !token.trim()) {
                        return;
                    }
                    if (!domain || typeof domain !== 'string') {
                        return;
                    }
                    if (!path || typeof path !== 'string') {
                        return;
                    }
                    
                    isChecking = true;
                    
                    try {
                        // 一次性解析cookie
                        var cookies = parseCookies();
                        var cookieTokenSid = cookies.tokenSid;
                        var cookieEncodeTokenSid = cookies.encodeTokenSid;
                        
                        // 判断是否需要修复
                        var needFixTokenSid = !cookieTokenSid || cookieTokenSid !== token;
                        var needFixEncodeTokenSid = !cookieEncodeTokenSid || cookieEncodeTokenSid !== token;
                        var needFix = needFixTokenSid || needFixEncodeTokenSid;
                        
                        if (needFix) {
                            // 构建修复原因
                            var reason = '';
                            if (needFixTokenSid && needFixEncodeTokenSid) {
                                reason = !cookieTokenSid && !cookieEncodeTokenSid ? '两个cookie都不存在' : '两个cookie都不一致';
                            } else if (needFixTokenSid) {
                                reason = !cookieTokenSid ? 'TOKENSID不存在' : 'TOKENSID不一致';
                            } else {
                                reason = !cookieEncodeTokenSid ? 'ENCODE_TOKENSID不存在' : 'ENCODE_TOKENSID不一致';
                            }
                            
                            // 修复cookie
                            if (needFixTokenSid) {
                                setTokenSidCookie(token, domain, path);
                            }
                            if (needFixEncodeTokenSid) {
                                setEncodeTokenSidCookie(token, domain, path);
                            }
                            
                            // 延迟验证并上报
                            setTimeout(function() {
                                var fixSuccess = verifyCookies(token);
                                reportToNative(
                                    token,
                                    cookieTokenSid,
                                    cookieEncodeTokenSid,
                                    fixSuccess,
                                    window.location.href,
                                    domain,
                                    reason
                                );
                                isChecking = false;
                            }, 300);
                        } else {
                            isChecking = false;
                        }
                    } catch (e) {
                        console.error('TokenCookieChecker: 检测异常', e);
                        isChecking = false;
                    }
                }
                
                // 注入时自动执行校验
                checkAndFixTokenCookie(${JSONObject.quote(token)}, ${JSONObject.quote(domain)}, ${JSONObject.quote(path)});
            })();""".trimIndent()
        }
    }
}
