/*
 * Builds one shared OkHttp builder for the user-center calls on first use. It starts from the
 * store client, then adds a pass-through interceptor followed by a header interceptor that stamps
 * every request.
 */
package com.platform.usercenter.shop.common.network

import app.net.PassThroughInterceptor
import com.heytap.store.http.StoreHttpClient
import com.heytap.store.platform.tools.ContextGetterUtils
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.shop.common.util.MemberConstant
import com.platform.usercenter.shop.common.util.UcHttpUtils
import com.platform.usercenter.util.CommonAccountHelper
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

val builder: OkHttpClient.Builder by lazy {
    val builder = StoreHttpClient.createClient(UcHttpUtils.APM_OBUS.toLong()).newBuilder()

    builder.addInterceptor(
        PassThroughInterceptor.Builder(ContextGetterUtils.app).build()
    )

    // 用户中心接口需单独添加TOKENSID用于鉴权
    builder.addInterceptor(object : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // Runs on every request, so the token is read fresh each time; a null token is sent as
            // an empty TOKENSID header.
            val request = chain.request().newBuilder()
                .removeHeader("source_type")
                .header("source_type", MemberConstant.appSourceType)
                .removeHeader("s_channel")
                .header("s_channel", MemberConstant.appChannel)
                .removeHeader("s_version")
                .header("s_version", MemberConstant.getApkVersionCode())
                .header("TOKENSID", CommonAccountHelper.syncGetToken(McBaseApp.getContext()) ?: "")
                .build()
            return chain.proceed(request)
        }
    })
    // Any interceptor a caller adds to this returned builder also applies to every client built
    // from it afterwards.
    builder
}

/** The same shared [builder], for the callers that ask for it as a function. */
@JvmName("sharedBuilder")
fun getBuilder(): OkHttpClient.Builder = builder
